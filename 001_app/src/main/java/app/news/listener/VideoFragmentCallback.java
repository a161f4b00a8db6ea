/*
 * Connects the video fragment's control events to the video activity. The title bar's visibility
 * serves as the record of whether controls are shown: taps toggle it, release forces it visible,
 * and isVideoPlaying reports it.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;
import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;

import app.util.DisplayUtils;

public class VideoFragmentCallback implements NewsVideoFragment.VideoControlListener {
    public final NewsVideoActivity activity;

    public VideoFragmentCallback(NewsVideoActivity activity) {
        this.activity = activity;
    }

    // 点击画面时切换标题栏与控制栏的显示
    @Override
    public void onControlsTapped() {
        if (NewsVideoActivity.getVideoFragment(activity) != null) {
            // 0 is View.VISIBLE, so a visible title bar means the tap hides the controls;
            // otherwise it shows them.
            if (NewsVideoActivity.getTitleBar(this.activity).getVisibility() == 0) {
                this.activity.hideControls(false);
            } else {
                this.activity.showControls(false);
            }
            // The state is read after the toggle, so the fragment is told controls are visible
            // unless the bar is now GONE (8).
            NewsVideoActivity.getVideoFragment(this.activity)
                    .setControlsVisible(NewsVideoActivity.getTitleBar(this.activity).getVisibility() != 8, false);
        }
    }

    @Override
    public void onVideoReset() {
        this.activity.showControls(true);
        // A reset first shows the controls, then switches the activity to its fullscreen
        // orientation.
        NewsVideoActivity.enterFullscreenOrientation(this.activity);
    }

    /**全屏状态扭转
     * @param isFullScreen
     */
    @Override
    public void onFullScreenToggle(boolean isFullScreen) {
        this.activity.toggleFullScreen(isFullScreen);
    }

    @Override
    public boolean isVideoPlaying() {
        // Returns true exactly when the title bar is View.VISIBLE (0).
        return NewsVideoActivity.getTitleBar(this.activity).getVisibility() == 0;
    }

    @Override
    public void release() {
        // Pending handler messages with what 1 are dropped and the title bar is forced visible.
        NewsVideoActivity.getHandler(this.activity).removeMessages(1);
        NewsVideoActivity.getTitleBar(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public int getTopMargin() {
        // The top margin is 42 dp converted to pixels by DisplayUtils.
        return DisplayUtils.dpToPx(42.0f);
    }
}
