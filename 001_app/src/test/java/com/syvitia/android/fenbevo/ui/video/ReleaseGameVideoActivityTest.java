/*
 * Drives the release screen through Robolectric the way a user would. It starts the screen with a
 * video path, types a name, and picks a game by feeding back a result from the game picker. It
 * then reads the intent the screen starts next. The second test rebuilds the screen after a game
 * is picked, to check that the chosen game and the enabled "next" button come back. Each test
 * signs in first through the shared test support and passes key_type 0, with key_url naming the
 * video.
 */
package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Publishing a game video (ReleaseGameVideoActivity.start with a local video): "next" turns on
 * only once the video has a name and a game, and hands video and game to the post screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReleaseGameVideoActivityTest {

    @Test
    public void nameAndGameLeadToThePostScreen() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "clip.mp4");
        // The 32 zero bytes only give the video a real file on disk; the test never reads its
        // content.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[32]);
        }
        Activity screen = Robolectric.buildActivity(ReleaseGameVideoActivity.class,
                new Intent(app, ReleaseGameVideoActivity.class).putExtra("key_type", 0).putExtra("key_url", video.getPath())).setup().get();
        TextView next = (TextView) screen.findViewById(R.id.title_bar_right_txt_btn);
        ((EditText) screen.findViewById(R.id.et_game_video_name)).setText("Boss run");
        // With a name but no game yet, "next" must still be off, so the name alone is not enough
        // to go on.
        assertFalse(next.isEnabled());

        screen.findViewById(R.id.ll_relate_game).performClick();
        // The game row must start the game picker for a result. If nothing was started,
        // getNextStartedActivityForResult returns null and the next line throws.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UnionSelectGameActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Feeds the picker's answer back as if the user chose game 1201 named Lords, with an empty
        // thumbnail extra.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_gameid", "1201").putExtra("key_gamename", "Lords").putExtra("key_gamethumb", ""));
        // The picked game's name is written into the selected-game label.
        assertEquals("Lords", ((TextView) screen.findViewById(R.id.tv_selected_game)).getText().toString());
        // Name and game together are what turn "next" on.
        assertTrue(next.isEnabled());

        next.performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostGameVideoActivity.class.getName(), post.getComponent().getClassName());
        // The video path and the picked game id must travel on to the post screen unchanged.
        assertEquals(video.getPath(), post.getStringExtra("key_url"));
        assertEquals("1201", post.getStringExtra("key_gamebelongid"));
    }

    /**
     * Recreating through the controller drops the views and builds a new activity. The picked game
     * must come back through the state saved on recreation for the label and the enabled button to
     * survive.
     */
    @Test
    public void pickedGameSurvivesRecreation() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Here key_url is a bare file name with no file written behind it, so this test builds the
        // screen without a video on disk.
        ActivityController<ReleaseGameVideoActivity> controller = Robolectric.buildActivity(ReleaseGameVideoActivity.class,
                new Intent(app, ReleaseGameVideoActivity.class).putExtra("key_type", 0).putExtra("key_url", "clip.mp4")).setup();
        Activity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_game_video_name)).setText("Boss run");
        screen.findViewById(R.id.ll_relate_game).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_gameid", "1201").putExtra("key_gamename", "Lords").putExtra("key_gamethumb", ""));

        // recreate returns the controller, and its get() is the new activity instance; the old
        // screen reference would still show the old views.
        screen = controller.recreate().get();
        assertEquals("Lords", ((TextView) screen.findViewById(R.id.tv_selected_game)).getText().toString());
        assertTrue(screen.findViewById(R.id.title_bar_right_txt_btn).isEnabled());
    }
}
