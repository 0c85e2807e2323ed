package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS, Huawei's in-app purchases (not rebuilt here). It takes no payment: the
 * purchase screen is only an Intent, and the owned list stays empty unless a test adds to it.
 */
public class IapClient {
    private static final List<String> ownedData = new ArrayList<>();
    private static final List<String> ownedSignatures = new ArrayList<>();

    /** For tests only: the store records a purchase as owned. */
    public static void addOwnedPurchase(String inAppPurchaseData, String signature) {
        ownedData.add(inAppPurchaseData);
        ownedSignatures.add(signature);
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        // Always ready here. HMS fails this with an IapApiException when no Huawei account is
        // signed in or the region is not supported.
        return new Task<>(new IsEnvReadyResult(), null);
    }

    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        return new Task<>(new IsSandboxActivatedResult(), null);
    }

    /** The purchase screen's Intent carries "productId", "priceType" and "developerPayload". */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        // Only an empty or missing id fails here. HMS also rejects ids that are not configured
        // products.
        if (req.getProductId() == null || req.getProductId().isEmpty()) {
            return new Task<>(null, new IapApiException(new Status(OrderStatusCode.ORDER_STATE_FAILED, null)));
        }
        Intent screen = new Intent("com.huawei.hms.iap.PURCHASE")
                .putExtra("productId", req.getProductId())
                .putExtra("priceType", req.getPriceType())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return new Task<>(new PurchaseIntentResult(new Status(OrderStatusCode.ORDER_STATE_SUCCESS, screen)), null);
    }

    /** Reads the extras "returnCode", "inAppPurchaseData" and "inAppDataSignature"; no code is a failure. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        // The request is ignored and everything added is listed. HMS filters by the request's
        // price type.
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(ownedData), new ArrayList<>(ownedSignatures)), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        String token = req.getPurchaseToken();
        if (token == null || token.isEmpty()) {
            return new Task<>(null, new IapApiException(new Status(OrderStatusCode.ORDER_STATE_FAILED, null)));
        }
        for (int i = 0; i < ownedData.size(); i++) {
            try {
                if (token.equals(new InAppPurchaseData(ownedData.get(i)).getPurchaseToken())) {
                    ownedSignatures.remove(i);
                    return new Task<>(new ConsumeOwnedPurchaseResult(ownedData.remove(i)), null);
                }
            } catch (JSONException e) {
                // not a purchase of this token
            }
        }
        return new Task<>(new ConsumeOwnedPurchaseResult(null), null);
    }
}
