package com.huawei.hms.jos;

import android.util.Log;

/** Stand-in for HMS, Huawei's services (not rebuilt here): only logs. */
public class JosAppsClient {
    public void init() {
        Log.i("HMS", "JosAppsClient init");
    }
}
