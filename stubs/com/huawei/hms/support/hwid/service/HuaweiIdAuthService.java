package com.huawei.hms.support.hwid.service;

import android.app.Application;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Stand-in for HMS, Huawei's services (not rebuilt here): silent sign-in knows only the account
 * last signed in through the sign-in screen's result in this process.
 */
public class HuaweiIdAuthService {
    public static final int NOT_SIGNED_IN = 2001;
    private static AuthHuaweiId account;
    private static Application accountApplication;

    /** Called by HuaweiIdAuthManager when a sign-in result carries an account. */
    public static void signedIn(AuthHuaweiId signedIn) {
        account = signedIn;
        accountApplication = HuaweiMobileServicesUtil.getApplication();
    }

    public Task<AuthHuaweiId> silentSignIn() {
        // Also fails when the current Application is not the one recorded by signedIn, where HMS
        // asks its own service for the account.
        if (account != null && accountApplication == HuaweiMobileServicesUtil.getApplication()) {
            return new Task<>(account, null);
        }
        return new Task<>(null, new ApiException(new Status(NOT_SIGNED_IN, null)));
    }

    /** The sign-in screen; its result Intent carries the account as extras "displayName" and "authorizationCode". */
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }
}
