/*
 * Turns the seek bar into a percentage of the video: starting a drag flags a pending seek in the
 * fragment, and releasing it seeks the player.
 */
package app.video.player.listener;

import android.widget.SeekBar;

import com.syvitia.android.fenbevo.ui.video.playerfragment.VideoPlayerFragment;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayerFragment videoFragment;

    public ProgressSeekListener(VideoPlayerFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        VideoPlayerFragment.setSeekPending(videoFragment, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is read as 0–100 percent. For example, a duration of 200000 ms at 25 seeks to
        // 50000 ms.
        VideoPlayerFragment.getMediaPlayer(videoFragment).seekTo(VideoPlayerFragment.getMediaPlayer(videoFragment).getDuration() * seekBar.getProgress() / 100);
    }
}
