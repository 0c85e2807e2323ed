/*
 * Checks startup from the manifest: the application class is GameApp, and the launched activity's
 * custom data names the Huawei channel with no pay server and the en-US language. Exit then sends
 * OnExitGame to Unity.
 */
package com.valvatix.ttady.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsTheGameWithItsChannelData() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        MainActivity game = Game.start().get();

        JSONObject data = new JSONObject(game.GetCustomData());
        assertEquals("Huawei", data.getString("Channel"));
        assertFalse(data.getBoolean("IsHasPayServer"));
        assertEquals("en-US", data.getString("Language"));

        game.Exit();
        // The trailing space is the empty message after the method name, in the "[LFrameWork]
        // method message" log form.
        assertTrue(Game.logged("Unity", "[LFrameWork] OnExitGame "));
    }
}
