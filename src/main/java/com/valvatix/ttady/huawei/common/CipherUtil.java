/*
 * Verifies store purchase signatures on the device. doCheck rebuilds an RSA public key from Base64
 * X.509 bytes, feeds the UTF-8 bytes of the content to a SHA256withRSA verifier and checks the
 * decoded signature. getPublicKey supplies the key from AppConfig.
 */
package com.valvatix.ttady.huawei.common;

import android.util.Base64;
import android.util.Log;

import com.valvatix.ttady.huawei.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature of IAP purchase data on the device.
 */
public class CipherUtil {
    private static final String TAG = "CipherUtil";

    /**
     * True only when sign is a valid SHA256withRSA signature of content under publicKey (both
     * Base64, the key in X.509 form); any failure is false.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // A malformed key throws here, whether it is bad Base64 or bytes that are not an X.509
            // key. The throw ends in the catch, so it reads as an unverified purchase rather than
            // an error.
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The content must be exactly the string that was signed. One changed character ("t"
            // to "u" in PurchaseRulesTest) makes verify false.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "doCheck failed", e);
            return false;
        }
    }

    public static String getPublicKey() {
        return AppConfig.APP_KEY;
    }
}
