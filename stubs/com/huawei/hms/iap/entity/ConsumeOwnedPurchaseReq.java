package com.huawei.hms.iap.entity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): asks to consume the purchase of one token. */
public class ConsumeOwnedPurchaseReq {
    private String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
