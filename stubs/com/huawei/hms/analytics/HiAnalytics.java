package com.huawei.hms.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for HMS, Huawei's services (not rebuilt here): analytics, only logged. */
public class HiAnalytics {
    public static HiAnalytics getInstance(Context context) {
        Log.i("HMS", "HiAnalytics getInstance");
        // Returns a new object that only logs. HMS returns its shared HiAnalyticsInstance here,
        // which is used to report events.
        return new HiAnalytics();
    }
}
