/*
 * Runnable that reapplies a video view's full-screen setting and then resizes the view: outside
 * full screen it fills its parent, and in full screen it takes the pixel width and height that
 * DisplayUtils reports for the screen.
 */
package app.ui.video;

import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.view.PlayVideoView;

import app.util.DisplayUtils;

public class PlayVideoLayoutRunnable implements Runnable {
    public final PlayVideoView videoView;

    public PlayVideoLayoutRunnable(PlayVideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public void run() {
        // The same full-screen flag drives both this call and the size branch below.
        PlayVideoView.applyFullScreen(this.videoView, PlayVideoView.getFullScreenFlag(this.videoView));
        ViewGroup.LayoutParams params;
        int screenHeight;
        int screenWidth;
        if (!PlayVideoView.getFullScreenFlag(this.videoView)) {
            params = this.videoView.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used here for both dimensions.
            params.height = -1;
            params.width = -1;
            this.videoView.setLayoutParams(params);
            this.videoView.requestLayout();
        } else {
            screenHeight = DisplayUtils.getScreenHeight();
            screenWidth = DisplayUtils.getScreenWidth();
            params = this.videoView.getLayoutParams();
            // Fixed pixel sizes replace the match-parent values, for example 1080 by 1920 if that
            // is the reported screen size.
            params.height = screenHeight;
            params.width = screenWidth;
            this.videoView.setLayoutParams(params);
        }
    }
}
