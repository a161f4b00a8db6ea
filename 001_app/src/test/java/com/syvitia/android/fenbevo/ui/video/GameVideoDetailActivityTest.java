/*
 * Brings the core modules up directly, then registers media info for a video URL so that
 * Robolectric's player can prepare it without a network. The detail page is built with that URL
 * and a type of 0. Its player fragment is found by the tag "video". Clicking the play overlay must
 * hide the overlay and show the progress bar.
 */
package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.video.playerfragment.VideoPlayerFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * The game video page as a video list opens it: play prepares the given video in the page's
 * player and swaps the play overlay for the progress bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameVideoDetailActivityTest {

    @Test
    public void playPreparesTheGivenVideo() {
        Application app = RuntimeEnvironment.getApplication();
        // Done before init and start, so the directories at the database path exist when the core
        // is brought up.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        String url = "https://video.example/clip.mp4";
        // ShadowMediaPlayer prepares only data sources it has info for; a 5000 ms duration with a
        // preparation delay of 0 lets the prepare complete at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));

        GameVideoDetailActivity screen = Robolectric.buildActivity(GameVideoDetailActivity.class,
                new Intent(app, GameVideoDetailActivity.class).putExtra("key_type", 0).putExtra("key_url", url)).setup().get();
        // The fragment is looked up by its tag, so if the activity used a different tag this
        // lookup would return null and the clicks below would fail.
        VideoPlayerFragment player = (VideoPlayerFragment) screen.getSupportFragmentManager().findFragmentByTag("video");
        player.getView().findViewById(R.id.iv_play_video).performClick();

        assertEquals(View.GONE, player.getView().findViewById(R.id.iv_play_video).getVisibility());
        assertEquals(View.VISIBLE, player.getView().findViewById(R.id.ll_progress).getVisibility());
    }
}
