package com.huawei.hms.iap.entity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): a product of the store. */
public class ProductInfo {
}
