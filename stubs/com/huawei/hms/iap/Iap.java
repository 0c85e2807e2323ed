package com.huawei.hms.iap;

import android.app.Activity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): gives the IAP client. */
public class Iap {
    public static IapClient getIapClient(Activity activity) {
        // The activity is ignored here, whereas HMS binds the client to it.
        return new IapClient();
    }
}
