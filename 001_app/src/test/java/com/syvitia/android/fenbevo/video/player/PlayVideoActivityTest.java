/*
 * Signs in, opens the player screen on a loopback HTTP address, and waits for its video fragment
 * to report that it is playing. The first test taps the overlay and expects playback to stop and
 * the title bar to show. The second pauses by a tap, then runs the screen through pause, stop,
 * start and resume to check that playback does not restart. Both tests reach into the screen's
 * playVideoFragment and its player field directly.
 */
package com.syvitia.android.fenbevo.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The video player as a collected video opens it (PlayVideoActivity.start): the video plays with
 * the title bar hidden, and a tap on the video pauses it and shows the title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayVideoActivityTest {

    @Test
    public void tapPausesThePlayingVideo() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        PlayVideoActivity screen = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra("extrs_video_url", "http://127.0.0.1/v/clip.mp4")).setup().get();
        // idleUntil keeps running queued work until isPlaying turns true, rather than checking
        // right after setup.
        MediaTestSupport.idleUntil(() -> screen.playVideoFragment.isPlaying());
        assertTrue(screen.playVideoFragment.isPlaying());
        // While the video plays, the title bar is hidden.
        assertEquals(View.GONE, screen.getTitleBar().getVisibility());

        // A click on the overlay pauses playback and brings the title bar back.
        screen.findViewById(R.id.exo_overlay).performClick();
        assertFalse(screen.playVideoFragment.isPlaying());
        assertEquals(View.VISIBLE, screen.getTitleBar().getVisibility());
    }

    @Test
    public void aPausedVideoStaysPausedWhenTheScreenComesBack() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(app, PlayVideoActivity.class).putExtra("extrs_video_url", "http://127.0.0.1/v/clip.mp4")).setup();
        PlayVideoActivity screen = controller.get();
        MediaTestSupport.idleUntil(() -> screen.playVideoFragment.isPlaying());
        screen.findViewById(R.id.exo_overlay).performClick();

        // Taking the controller back through the lifecycle is like leaving the screen and
        // returning to it; resume must not undo the user's pause.
        controller.pause().stop().start().resume();
        assertFalse(screen.playVideoFragment.isPlaying());
        // Either there is no player, or the player exists with playWhenReady false; both count as
        // paused.
        assertTrue(screen.playVideoFragment.player.getPlayer() == null
                || !screen.playVideoFragment.player.getPlayer().getPlayWhenReady());
    }
}
