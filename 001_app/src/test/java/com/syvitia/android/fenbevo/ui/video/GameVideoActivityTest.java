/*
 * Fills the media store with three small videos in one folder, grants permission to read storage,
 * and opens the game video list screen. The list fills asynchronously, so the test polls until it
 * shows one group and then checks how many rows that group holds. Pressing add shows a dialog, and
 * clicking its local file entry must start the video picker screen.
 */
package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.syvitia.android.fenbevo.ui.MediaStoreStandIn;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The game video list as GameVideoActivity.start opens it: the device's videos are listed under
 * "my videos", and "add" then "local file" opens the video picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameVideoActivityTest {

    @Test
    public void deviceVideosAreListedAndAddOpensThePicker() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaStoreStandIn.install();
        // All three files share the "Camera" folder name, and the list below is expected to hold
        // exactly one group.
        for (String name : new String[] {"a.mp4", "b.mp4", "c.mp4"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[32]);
            }
            MediaStoreStandIn.addVideo(file, "Camera", 125000);
        }
        Activity screen = Robolectric.buildActivity(GameVideoActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lv_videolist);
        MediaTestSupport.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // two videos a row
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        screen.findViewById(R.id.iv_add_video).performClick();
        // The add button opens a dialog, so the local file option is looked up in the latest
        // dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_localfile).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectVideoActivity.class.getName(), picker.getComponent().getClassName());
    }
}
