/*
 * Two checks. The first opens the background screen for a friend's chat that has no current
 * background and feeds it a cropped JPEG as the crop step's result. It then picks the "this chat"
 * option from the dialog that appears and waits for the screen to finish. The friend's stored
 * background must then be a real file at a path other than the crop's. The second check parses a
 * scene tag that has only its first font colour.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.helper.ChatSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.moment.xml.MomentXmlUtil;

/**
 * The chat background screen as the chat settings open it (startForResult): a cropped album photo
 * saved for this chat only is stored as the friend's chat background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatBackGroundSetActivityTest {

    @Test
    public void aCroppedPhotoBecomesThisChatsBackground() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted before the screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        // chat_current_path is cast to String so the null picks putExtra's String overload; a bare
        // null would be ambiguous between overloads.
        ChatBackGroundSetActivity screen = Robolectric.buildActivity(ChatBackGroundSetActivity.class,
                new Intent(app, ChatBackGroundSetActivity.class).putExtra("is_group_chat", false)
                        .putExtra("chat_friend_id", friend).putExtra("chat_current_path", (String) null)).setup().get();
        File cropped = new File(app.getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // A 40×30 ARGB bitmap compressed as JPEG at quality 90 gives a real, decodable image
            // file to hand over.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // the crop screen hands back its picture
        screen.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("key_ret_bmp_path", cropped.getPath()));
        // The latest dialog is the one the crop result opened; its current-chat option saves the
        // picture for this friend only.
        ShadowDialog.getLatestDialog().findViewById(R.id.chat_bg_current).performClick();
        // Polls until the screen finishes rather than asserting straight after the tap.
        ChatTestSupport.runUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String stored = ChatSettings.getChatBackground(friend);
        // A stored path that differs from the crop's shows that the screen keeps its own copy of
        // the picture.
        assertNotEquals(cropped.getPath(), stored);
        assertTrue(new File(stored).isFile());
    }

    @Test
    public void aSceneWithOneFontColourLeavesTheOtherEmpty() {
        StringBuilder fontColor1 = new StringBuilder();
        StringBuilder fontColor2 = new StringBuilder();
        // A return value of 0 is expected; fontcolor1 fills the first builder, and the missing
        // fontcolor2 must leave the second builder empty rather than filling it with a default.
        assertEquals(0, MomentXmlUtil.parseFontColors("<reservebscene fontcolor1=\"#ffffff\"/>", fontColor1, fontColor2));
        assertEquals("#ffffff", fontColor1.toString());
        assertEquals("", fontColor2.toString());
    }
}
