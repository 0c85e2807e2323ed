package com.huawei.hms.jos.games;

import android.util.Log;

/** Stand-in for HMS, Huawei's services (not rebuilt here): the floating buoy, only logged. */
public class BuoyClient {
    public void showFloatWindow() {
        Log.i("HMS", "buoy shown");
    }

    public void hideFloatWindow() {
        Log.i("HMS", "buoy hidden");
    }
}
