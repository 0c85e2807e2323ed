package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

/** Stand-in for HMS, Huawei's services (not rebuilt here): the answers of an update check. */
public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int errorCode);

    void onUpdateStoreError(int errorCode);
}
