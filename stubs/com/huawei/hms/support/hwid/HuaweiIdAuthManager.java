package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * Stand-in for HMS, Huawei's services (not rebuilt here): the account service and the reading of
 * the sign-in screen's result.
 */
public class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        // Both arguments are ignored here, unlike HMS.
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        // Reads only this stub's own extras, not the result data HMS puts in the Intent.
        String name = data == null ? null : data.getStringExtra("displayName");
        if (name == null) {
            return new Task<>(null, new ApiException(new Status(HuaweiIdAuthService.NOT_SIGNED_IN, null)));
        }
        AuthHuaweiId account = new AuthHuaweiId(name, data.getStringExtra("authorizationCode"));
        HuaweiIdAuthService.signedIn(account);
        return new Task<>(account, null);
    }
}
