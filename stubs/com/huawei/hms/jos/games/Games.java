package com.huawei.hms.jos.games;

import android.app.Activity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): gives the buoy client. */
public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }
}
