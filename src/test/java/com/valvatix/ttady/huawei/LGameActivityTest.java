/*
 * Robolectric tests of the services the activity offers the game directly: saving a picture from
 * app files into the shared Pictures folder, the agreement dialog with its two linked phrases,
 * plain dialogs and toasts, vibration, and the login, cutout, version and language values. Each
 * test starts a fresh launcher activity with Game.start and checks effects only through
 * Robolectric shadows.
 */
package com.valvatix.ttady.huawei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorbevel.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LGameActivityTest {
    @Test
    public void callEvent100CopiesThePictureToPicturesAndTellsTheGallery() throws Exception {
        MainActivity game = Game.start().get();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Taken before any CallEvent, so the later asserts rely on this list reflecting broadcasts
        // sent afterwards.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();

        // Event 100 takes a file name resolved under getFilesDir, as the later shot.png shows. A
        // missing file toasts the failure text.
        game.CallEvent(100, "none.png");
        assertEquals("图片保存失败!", ShadowToast.getTextOfLatestToast());
        // A directory named like a picture must also fail. Neither failure may leave a file in
        // Pictures or send a broadcast.
        new File(game.getFilesDir(), "folder.png").mkdir();
        game.CallEvent(100, "folder.png");
        assertEquals("图片保存失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pictures.list().length);
        assertEquals(0, broadcasts.size());

        // Arbitrary bytes. The copy is compared byte for byte, so it must be a raw copy, not a
        // re-encoded image.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File shot = new File(game.getFilesDir(), "shot.png");
        Files.write(shot.toPath(), png);
        game.CallEvent(100, "shot.png");

        File[] copies = pictures.listFiles();
        // Exactly one file, so the two failed attempts created nothing there.
        assertEquals(1, copies.length);
        assertArrayEquals(png, Files.readAllBytes(copies[0].toPath()));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        // The scanner broadcast's data Uri must point at the copy's own path, not at the source in
        // app files.
        assertEquals(copies[0].getPath(), broadcasts.get(0).getData().getPath());
        assertEquals("图片保存成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementDialogLinksAndColoursBothPhrases() throws Exception {
        MainActivity game = Game.start().get();
        // The argument is the game's name and must appear inside the dialog's message.
        game.showWarringDialog("消除游戏");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.warring_title), shadowOf(dialog).getTitle());
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        assertTrue(text.toString().contains("消除游戏"));

        // Both phrases are six characters long, so start to start + 6 covers exactly one phrase.
        // Each must carry exactly one click span and one colour span.
        for (String phrase : new String[] {"游戏用户协议", "隐私保护政策"}) {
            int start = text.toString().indexOf(phrase);
            assertEquals(phrase, 1, text.getSpans(start, start + 6, ClickableSpan.class).length);
            assertEquals(phrase, 1, text.getSpans(start, start + 6, ForegroundColorSpan.class).length);
        }
        int service = text.toString().indexOf("游戏用户协议");
        // Clicking the service phrase opens a second dialog titled with R.string.warring_service,
        // which becomes the latest dialog.
        text.getSpans(service, service + 6, ClickableSpan.class)[0].onClick(message);
        assertEquals(game.getString(R.string.warring_service), shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        // button3 is the neutral button, and pressing it must finish the activity.
        dialog.findViewById(android.R.id.button3).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void dialogAndToastShowTheirText() throws Exception {
        MainActivity game = Game.start().get();
        game.ShowDialog("公告", "维护中");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("公告", shadowOf(dialog).getTitle());
        assertEquals("维护中", shadowOf(dialog).getMessage());
        // The positive button's label is fixed as 确定, whatever title and message are passed.
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());

        game.ShowToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibratorPlaysPatternsAndMillisecondsAndStopCancels() throws Exception {
        ActivityController<? extends MainActivity> controller = Game.start();
        MainActivity game = controller.get();
        ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
        // In the Android pattern, a delay comes first, then alternating on and off durations in
        // milliseconds. Repeat 1 restarts from the second entry, so the vibration goes on until it
        // is cancelled.
        long[] pattern = {0, 100, 50, 100};
        game.SetVibrator(pattern, 1);
        assertArrayEquals(pattern, vibrator.getPattern());
        assertEquals(1, vibrator.getRepeat());

        game.SetVibrator(300);
        assertEquals(300, vibrator.getMilliseconds());
        assertTrue(vibrator.isVibrating());
        // Vibration is on before pause and stop and off after them, so one of these lifecycle
        // steps must cancel it.
        controller.pause().stop();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void reportsLoginStateCutoutVersionAndLanguage() throws Exception {
        MainActivity game = Game.start().get();
        // Under Robolectric the login state starts true and the cutout value is 0.
        assertTrue(game.CheckLoginState());
        assertEquals(0, game.GetDisplayCutoutValue());
        assertEquals("1.0", game.GetVersionName());
        assertEquals(1, game.GetVersionValue());
        // The language is the locale's language and country joined by a hyphen, so the default
        // Robolectric locale gives en-US.
        assertEquals("en-US", game.GetLanguage());

        // Qualifiers apply only to activities created afterwards, so a new activity is started to
        // read zh-CN.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("zh-CN", Game.start().get().GetLanguage());
    }
}
