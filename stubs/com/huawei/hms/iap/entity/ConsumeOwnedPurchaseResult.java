package com.huawei.hms.iap.entity;

/** Stand-in for HMS, Huawei's services (not rebuilt here): the data of the consumed purchase, null where none was owned. */
public class ConsumeOwnedPurchaseResult {
    private final String consumePurchaseData;

    public ConsumeOwnedPurchaseResult(String consumePurchaseData) {
        this.consumePurchaseData = consumePurchaseData;
    }

    public String getConsumePurchaseData() {
        return consumePurchaseData;
    }
}
