/*
 * Robolectric tests of SDK_Main's Huawei flows, driven through the launcher activity against the
 * HMS stubs and read back through logs, toasts and screens started for a result. They cover the
 * update check and buoy at Init, the buoy on pause and resume, sign-in gating of Pay, the purchase
 * screen with its verify and consume steps, and consuming owned purchases at game start. Login's
 * screen uses request code 8888 and the purchase screen uses 6666.
 */
package com.valvatix.ttady.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKMainTest {
    /**
     * PayCode gem_60 must become the purchase's product id, and the whole text must become its
     * developer payload.
     */
    private static final String ORDER = "{\"PayCode\":\"gem_60\",\"OrderId\":\"42\"}";

    /**
     * Returns the last message for the tag, and throws if nothing was logged under it.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Pops the next screen started for a result, and fails unless it used the expected request
     * code.
     */
    private static IntentForResult nextScreen(MainActivity game, int requestCode) {
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /**
     * Runs Login and answers its 8888 screen with RESULT_OK and the given data.
     */
    private static void signIn(MainActivity game, Intent result) {
        game.Login();
        shadowOf(game).receiveResult(nextScreen(game, 8888).intent, Activity.RESULT_OK, result);
    }

    /**
     * displayName and authorizationCode are the extras that make a sign-in result count as an
     * account in these tests.
     */
    private static Intent account() {
        return new Intent().putExtra("displayName", "player").putExtra("authorizationCode", "code");
    }

    @Test
    public void initChecksForUpdateAndShowsTheBuoy() throws Exception {
        Game.start().get().Init();
        // The update check is expected to fail here, logged under FKDY, while the buoy is still
        // the last thing shown.
        assertTrue(Game.logged("FKDY", "check update failed"));
        assertEquals("buoy shown", lastLog("HMS"));
    }

    @Test
    public void pauseHidesAndResumeShowsTheBuoy() throws Exception {
        MainActivity game = Game.start().get();
        game.OnPause();
        assertEquals("buoy hidden", lastLog("HMS"));
        game.OnResume();
        assertEquals("buoy shown", lastLog("HMS"));
    }

    @Test
    public void loginKeepsOnlyAResultWithAnAccount() throws Exception {
        MainActivity game = Game.start().get();
        // A result without account extras does not sign in, so Pay afterwards opens the sign-in
        // screen again instead of buying.
        signIn(game, new Intent());
        game.Pay(ORDER);
        nextScreen(game, 8888);

        signIn(game, account());
        // Once signed in, Login opens no screen and Pay goes straight to the purchase screen.
        game.Login();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        game.Pay(ORDER);
        nextScreen(game, 6666);
    }

    @Test
    public void payBuysVerifiesAndConsumes() throws Exception {
        MainActivity game = Game.start().get();
        ShadowActivity screens = shadowOf(game);
        game.Pay(ORDER);
        // Pay without a sign-in opens only the sign-in screen.
        nextScreen(game, 8888);
        assertNull(screens.getNextStartedActivityForResult());

        signIn(game, account());
        game.Pay(ORDER);
        Intent purchase = nextScreen(game, 6666).intent;
        assertEquals("gem_60", purchase.getStringExtra("productId"));
        assertEquals(ORDER, purchase.getStringExtra("developerPayload"));

        // Purchase data whose developerPayload is the quoted order. Registering it as owned lets
        // the consume step find token t1.
        String data = "{\"purchaseToken\":\"t1\",\"developerPayload\":" + JSONObject.quote(ORDER) + "}";
        IapClient.addOwnedPurchase(data, "c2ln");
        screens.receiveResult(purchase, Activity.RESULT_OK, new Intent()
                .putExtra("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS)
                .putExtra("inAppPurchaseData", data).putExtra("inAppDataSignature", "c2ln"));
        // Delivery is logged under hua_wei with the purchase data, and nothing is sent to Unity
        // here.
        assertEquals("发货=" + data, lastLog("hua_wei"));
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());

        // A cancelled result with no data logs the not-signed-in message.
        screens.receiveResult(purchase, Activity.RESULT_CANCELED, null);
        assertEquals("用户好像没有登录", lastLog("hua_wei"));

        // Without PayCode the product id is "". The stub's createPurchaseIntent then fails, a 支付失败
        // toast follows and no screen opens.
        game.Pay("{\"OrderId\":\"43\"}");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("---支付失败--"));
        assertNull(screens.getNextStartedActivityForResult());
    }

    @Test
    public void gameStartConsumesOwnedPurchases() throws Exception {
        MainActivity game = Game.start().get();
        // The purchase is owned before the game starts, so OnGameStart must consume and deliver
        // it.
        String data = "{\"purchaseToken\":\"t2\",\"developerPayload\":\"{}\"}";
        IapClient.addOwnedPurchase(data, "c2ln");
        game.OnGameStart();
        assertEquals("发货=" + data, lastLog("hua_wei"));
        // The stub removed the consumed purchase, so a second start delivers nothing and exactly
        // one delivery line remains.
        game.OnGameStart();
        assertEquals(1, ShadowLog.getLogsForTag("hua_wei").stream().filter(l -> l.msg.startsWith("发货=")).count());
    }
}
