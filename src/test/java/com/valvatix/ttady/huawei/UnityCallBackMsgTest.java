/*
 * Checks how callbacks reach Unity, seen as log lines "target method message" under the tag Unity.
 * A registered method name reroutes pay callbacks, login and logout use their own methods, and a
 * null registration drops pay callbacks. A new instance uses its own target with OnMessageReceive.
 */
package com.valvatix.ttady.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbevel.sdk.UnityCallBackMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityCallBackMsgTest {
    @Test
    public void callbacksReachTheirTargetAndRegisteredMethods() throws Exception {
        Game.start();
        // Read after Game.start, which builds the activity and its SDK_Main.
        UnityCallBackMsg toGame = SDK_Main.m_UnityMsg;
        toGame.RegistCallBack("Pay", "OnShopPaid");
        toGame.SendPayCallBack("order");
        assertTrue(Game.logged("Unity", "[LFrameWork] OnShopPaid order"));
        toGame.SendLoginCallBack("in");
        assertTrue(Game.logged("Unity", "[LFrameWork] OnLoginMessageReceive in"));
        toGame.SendLoginOutCallBack("out");
        assertTrue(Game.logged("Unity", "[LFrameWork] OnLoginOutMessageReceive out"));

        toGame.RegistCallBack("Pay", null);
        toGame.SendPayCallBack("dropped");
        // Still three lines, because the pay callback sent after registering null logged nothing.
        assertEquals(3, ShadowLog.getLogsForTag("Unity").size());

        // Any target name works, and SendMessage uses the method OnMessageReceive.
        new UnityCallBackMsg("Shop").SendMessage("hello");
        assertTrue(Game.logged("Unity", "Shop OnMessageReceive hello"));
    }
}
