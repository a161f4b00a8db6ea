/*
 * When run, asks the video player fragment to refresh its playback progress through
 * triggerProgressUpdate.
 */
package app.video.player.listener;

import com.syvitia.android.fenbevo.ui.video.playerfragment.VideoPlayerFragment;

public class ControlsUpdater implements Runnable {

    public final VideoPlayerFragment videoFragment;

    public ControlsUpdater(VideoPlayerFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void run() {
        VideoPlayerFragment.triggerProgressUpdate(videoFragment);
    }
}
