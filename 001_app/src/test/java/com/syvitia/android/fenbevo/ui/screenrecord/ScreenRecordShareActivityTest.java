/*
 * Opens the share sheet with record_type 3 and a 16-byte screenshot in the cache directory, then
 * taps send to friend and more in that order. Each tap is checked through the next started intent.
 * The first must target ForwardActivity. The second must be an ACTION_SEND whose stream is a
 * content URI under the package's fileprovider authority. The sheet is checked as finishing only
 * after the second tap.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The share sheet as the screenshot preview opens it for one screenshot: "send to a friend" opens
 * the forward picker with it, and "more" hands it to other apps through the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenRecordShareActivityTest {

    @Test
    public void screenshotGoesToAFriendOrAnotherApp() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        File shot = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[16]);
        }
        // record_type 3 is the value the screenshot preview passes, as its own test checks; the
        // size is 0 here.
        Intent intent = new Intent(app, ScreenRecordShareActivity.class).putExtra("record_type", 3).putExtra("record_file_path", shot.getPath())
                .putExtra("record_array_file_size", 0L);
        Activity sheet = Robolectric.buildActivity(ScreenRecordShareActivity.class, intent).setup().get();
        sheet.findViewById(R.id.lay_share_send_friend).performClick();
        assertEquals(ForwardActivity.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());

        sheet.findViewById(R.id.lay_share_more).performClick();
        Intent send = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file URI would fail the scheme check; the authority must be the package name followed
        // by .fileprovider.
        assertEquals("content", shared.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", shared.getAuthority());
        assertTrue(sheet.isFinishing());
    }
}
