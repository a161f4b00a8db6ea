/*
 * Relays NewsVideoFragment player events to a NewsVideoController. Taps toggle the controls, the
 * first rendered frame shows them and turns on orientation sensing, and full-screen toggles go to
 * the controller. When playback ends, the title bar stays shown.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;

import app.util.DisplayUtils;

public class VideoFragmentListener implements NewsVideoFragment.VideoActionListener {
    public final NewsVideoController controller;

    public VideoFragmentListener(NewsVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onVideoClick() {
        // The tap is ignored until setupVideo has created the fragment.
        if (NewsVideoController.getVideoFragment(controller) != null) {
            if (NewsVideoController.getTitleBar(controller).getVisibility() == View.VISIBLE) {
                controller.hideControls(false);
            } else {
                controller.showControls(false);
            }
            // After the toggle, the fragment's controller visibility is synced to the title bar
            // once more, so a hide or show that returned early still leaves both matching.
            NewsVideoController.getVideoFragment(controller).setControllerVisible(NewsVideoController.getTitleBar(controller).getVisibility() != View.GONE, false);
        }
    }

    @Override
    public void onFirstFrameRendered() {
        controller.showControls(true);
        NewsVideoController.revealAndEnableSensor(controller);
    }

    @Override
    public void onFullscreenToggle(boolean fullscreen) {
        controller.onFullScreenToggled(fullscreen);
    }

    @Override
    public boolean shouldKeepControllerVisible() {
        // The fragment keeps its controller visible only while the title bar is VISIBLE.
        return NewsVideoController.getTitleBar(controller).getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPlayEnded() {
        // Dropping the pending auto-hide timer keeps the title bar visible after playback ends.
        NewsVideoController.getHandler(controller).removeMessages(1);
        NewsVideoController.getTitleBar(controller).setVisibility(View.VISIBLE);
    }

    @Override
    public int getTopMargin() {
        // Zero dp converts to a top margin of 0 px.
        return DisplayUtils.dpToPx(0.0F);
    }
}
