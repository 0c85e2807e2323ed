package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stand-in for HMS, Huawei's services (not rebuilt here): an available update. */
public class ApkUpgradeInfo implements Serializable {
}
