/*
 * Ties the player to the surface lifecycle: creating the surface installs a fresh
 * CompletionListener, and destroying it stops playback if it is running.
 */
package app.video.player.listener;

import android.view.SurfaceHolder;

import com.syvitia.android.fenbevo.ui.video.playerfragment.VideoPlayerFragment;

public class SurfaceCallback implements SurfaceHolder.Callback {

    public final VideoPlayerFragment videoFragment;

    public SurfaceCallback(VideoPlayerFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        System.out.println(format);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        VideoPlayerFragment.getMediaPlayer(videoFragment).setOnCompletionListener(new CompletionListener(this));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The isPlaying check leaves a paused or already stopped player untouched.
        if (VideoPlayerFragment.getMediaPlayer(videoFragment).isPlaying()) {
            VideoPlayerFragment.getMediaPlayer(videoFragment).stop();
        }
    }

}
