package com.huawei.hms.iap.entity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): asks whether the sandbox is on. */
public class IsSandboxActivatedReq {
}
