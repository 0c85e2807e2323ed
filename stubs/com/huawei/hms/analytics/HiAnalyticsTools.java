package com.huawei.hms.analytics;

import android.util.Log;

/** Stand-in for HMS, Huawei's services (not rebuilt here): only logs. */
public class HiAnalyticsTools {
    public static void enableLog() {
        Log.i("HMS", "HiAnalytics log enabled");
    }
}
