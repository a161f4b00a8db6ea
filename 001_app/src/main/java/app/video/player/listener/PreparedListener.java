/*
 * Once the player is prepared, stores the video duration in the fragment and resizes the surface
 * to fit the video. It then schedules playback to start 500 ms later with StartPlaybackTask.
 */
package app.video.player.listener;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import app.util.DisplayUtils;

import com.syvitia.android.fenbevo.ui.video.playerfragment.VideoPlayerFragment;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoPlayerFragment videoFragment;

    public PreparedListener(VideoPlayerFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Store the duration of the loaded video
        VideoPlayerFragment.setDuration(videoFragment, VideoPlayerFragment.getMediaPlayer(videoFragment).getDuration());

        // Adjust surface size
        int width = VideoPlayerFragment.getMediaPlayer(videoFragment).getVideoWidth();
        int height = VideoPlayerFragment.getMediaPlayer(videoFragment).getVideoHeight();
        float videoProportion = (float) width / (float) height;
        int screenHeight = DisplayUtils.dpToPx(180.0F);
        int screenWidth = DisplayUtils.getScreenWidth();
        float screenProportion = (float) screenWidth / (float) screenHeight;

        // Fits the video into a box as wide as the screen and 180 dp high, keeping its aspect
        // ratio. A wider video keeps full width and has its height reduced; otherwise the height
        // stays and the width is reduced. For example, a 1920x1080 video (1.78) in a 1080x540 box
        // (2.0) gives 960x540.
        if (videoProportion > screenProportion) {
            screenHeight = screenWidth * height / width;
        } else {
            screenWidth = screenHeight * width / height;
        }

        ViewGroup.LayoutParams lp = VideoPlayerFragment.getSurface(videoFragment).getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenHeight;
        VideoPlayerFragment.getSurface(videoFragment).setLayoutParams(lp);

        VideoPlayerFragment.getHandler(videoFragment).postDelayed(new StartPlaybackTask(this), 500);
    }
}
