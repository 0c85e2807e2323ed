package com.huawei.hms.iap.entity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): the IAP environment is ready. */
public class IsEnvReadyResult {
}
