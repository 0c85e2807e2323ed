package com.huawei.hms.iap.entity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): asks for the owned purchases of one price type. */
public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
