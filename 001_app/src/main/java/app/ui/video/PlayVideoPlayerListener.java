/*
 * ExoPlayer video listener that keeps a video view's aspect-ratio layout matched to the decoded
 * video size. On the first rendered frame it hides the shutter, makes the view clickable and
 * notifies an optional fragment listener.
 */
package app.ui.video;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;

public class PlayVideoPlayerListener implements SimpleExoPlayer.VideoListener {
    public final PlayVideoView videoView;

    public PlayVideoPlayerListener(PlayVideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        float aspectRatio;
        if (PlayVideoView.getAspectRatioLayout(this.videoView) != null) {
            // A zero height would cause a division by zero, so the ratio falls back to a square 1.
            if (height == 0) {
                aspectRatio = 1.0f;
            } else {
                // Width is scaled by the pixel aspect ratio to get the displayed shape. For
                // example, 1440 by 1080 with a pixel ratio of 1.333 gives about 1.78.
                aspectRatio = (((float) width) * pixelWidthHeightRatio) / ((float) height);
            }
            PlayVideoView.getAspectRatioLayout(this.videoView).setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        if (PlayVideoView.getShutterView(this.videoView) != null) {
            PlayVideoView.getShutterView(this.videoView).setVisibility(View.INVISIBLE);
        }
        // Clicks are enabled here, once a frame is on screen.
        PlayVideoView.setClickableFlag(this.videoView, true);
        if (PlayVideoView.getOnVideoFragmentListener(this.videoView) != null) {
            PlayVideoView.getOnVideoFragmentListener(this.videoView).onFirstFrameRendered();
        }
    }
}
