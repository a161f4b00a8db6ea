/*
 * Video size and first-frame callbacks for the news video fragment. The first sizes the video
 * frame and records whether the video is vertical. The second shows the player view, records that
 * a frame was drawn and tells the play controller.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;

public class VideoPlayerListener implements d.i.b.a.s.b_2 {
    public final NewsVideoFragment fragment;

    public VideoPlayerListener(NewsVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if(NewsVideoFragment.getVideoFrame(fragment) != null) {
            // Width is scaled by the pixel aspect ratio, and a height of 0 falls back to a ratio
            // of 1. Example: 1920 by 1080 with a ratio of 1 gives about 1.78; 1080 by 1920 gives
            // 0.5625.
            float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            NewsVideoFragment.getVideoFrame(fragment).setAspectRatio(aspectRatio);
            // Only a width below the height counts as vertical, so a square video is not. With no
            // video frame, the vertical flag is left unchanged.
            if(width < height) {
                NewsVideoFragment.setVerticalVideo(fragment, true);

            } else {
                NewsVideoFragment.setVerticalVideo(fragment, false);
            }
        }
    }

    @Override
    public void nf() {
        if(NewsVideoFragment.getPlayerView(fragment) != null) {
            NewsVideoFragment.getPlayerView(fragment).setVisibility(View.VISIBLE);
        }
        NewsVideoFragment.setFirstFrameRendered(fragment, true);
        if (NewsVideoFragment.getPlayController(fragment) != null) {
            NewsVideoFragment.getPlayController(fragment).onFirstFrameRendered();
        }
    }
}
