package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/** Stand-in for HMS, Huawei's services (not rebuilt here): there is never an update. */
public class AppUpdateClient {
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i("HMS", "checkAppUpdate: no update");
        // Answers at once with an empty Intent, where HMS first asks the store about updates.
        callBack.onUpdateInfo(new Intent());
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean force) {
        Log.i("HMS", "showUpdateDialog force=" + force);
    }
}
