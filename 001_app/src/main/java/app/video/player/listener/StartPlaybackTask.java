/*
 * Starts the fragment's player and triggers a progress refresh; PreparedListener posts it 500 ms
 * after the player is prepared.
 */
package app.video.player.listener;

import com.syvitia.android.fenbevo.ui.video.playerfragment.VideoPlayerFragment;

public class StartPlaybackTask implements Runnable {

    public final PreparedListener listener;

    public StartPlaybackTask(PreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        VideoPlayerFragment.getMediaPlayer(listener.videoFragment).start();
        VideoPlayerFragment.triggerProgressUpdate(listener.videoFragment);
    }
}
