/*
 * Tests of plain rules that need no activity: CipherUtil.doCheck against a freshly generated RSA
 * key pair, and how PayInfo handles order text that is not valid JSON.
 */
package com.valvatix.ttady.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.lorbevel.sdk.PayInfo;
import com.valvatix.ttady.huawei.common.CipherUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {
    @Test
    public void signatureCheckAcceptsOnlyTheSignedContentUnderItsKey() throws Exception {
        // A new key pair is made each run, so the check cannot pass by depending on a stored key.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update("{\"purchaseToken\":\"t\"}".getBytes(StandardCharsets.UTF_8));
        // NO_WRAP gives one-line Base64, and doCheck decodes with DEFAULT, which accepts it.
        String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(CipherUtil.doCheck("{\"purchaseToken\":\"t\"}", sign, key));
        // Same signature, but the content differs in one character, so the result must be false.
        assertFalse(CipherUtil.doCheck("{\"purchaseToken\":\"u\"}", sign, key));
        // Dropping the first eight Base64 characters breaks the key encoding, so doCheck must
        // answer false instead of throwing.
        assertFalse(CipherUtil.doCheck("{\"purchaseToken\":\"t\"}", sign, key.substring(8)));
    }

    @Test
    public void malformedPayJsonLeavesAnEmptyPayCode() {
        // For an unparseable order the code falls back to "", and toString still returns the text
        // unchanged.
        PayInfo order = new PayInfo("{PayCode:");
        assertEquals("", order.GetPayCode());
        assertEquals("{PayCode:", order.toString());
    }
}
