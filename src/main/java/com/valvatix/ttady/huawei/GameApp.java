/*
 * Application subclass that registers itself with the Huawei Mobile Services utility when the
 * process starts.
 */
package com.valvatix.ttady.huawei;

import android.app.Application;

import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class GameApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        HuaweiMobileServicesUtil.setApplication(this);
    }
}
