package com.huawei.hms.api;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for HMS, Huawei's services (not rebuilt here): keeps the application of this process.
 */
public class HuaweiMobileServicesUtil {
    private static Application application;

    public static void setApplication(Application app) {
        Log.i("HMS", "setApplication " + app);
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
