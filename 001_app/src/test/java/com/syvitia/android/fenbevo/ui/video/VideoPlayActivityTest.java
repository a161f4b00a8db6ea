/*
 * Starts the core module and the skin manager with the test application, then builds the player
 * screen with a path to a clip. It checks that the ExoPlayer view has a player and that the player
 * is set to play when ready.
 */
package com.syvitia.android.fenbevo.ui.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The video player screen opened on a recorded clip: a player is set on the view and starts playing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayActivityTest {

    @Test
    public void clipIsHandedToAPlayerThatStartsPlaying() {
        Application app = RuntimeEnvironment.getApplication();
        // The database directory is made before the core module is initialised and started, so its
        // path already exists.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        Intent intent = new Intent(app, VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.EXTRS_VIDEOPATH, new File(app.getCacheDir(), "clip.mp4").getPath());
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();

        SimpleExoPlayerView view = screen.findViewById(R.id.view_exoplayer);
        // A null player here would mean the screen never attached one to the view.
        assertNotNull(view.getPlayer());
        // getPlayWhenReady being true means playback was requested; it goes on as soon as the
        // player is ready.
        assertTrue(view.getPlayer().getPlayWhenReady());
    }
}
