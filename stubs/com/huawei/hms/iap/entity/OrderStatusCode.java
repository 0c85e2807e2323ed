package com.huawei.hms.iap.entity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): IAP result codes. */
public final class OrderStatusCode {
    public static final int ORDER_STATE_SUCCESS = 0;
    /**
     * Only SUCCESS (0) shares HMS's value. HMS uses different numbers for the other codes, so code
     * must compare against these names, never literals.
     */
    public static final int ORDER_STATE_FAILED = 1;
    public static final int ORDER_STATE_CANCEL = 2;
    public static final int ORDER_PRODUCT_OWNED = 3;
    public static final int ORDER_HWID_NOT_LOGIN = 4;
    public static final int ORDER_ACCOUNT_AREA_NOT_SUPPORTED = 5;
}
