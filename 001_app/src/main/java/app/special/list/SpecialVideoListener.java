/*
 * Keeps controller visibility, the auto-play flag and orientation in step with the inline player.
 * Message 1 is removed when playback stops and on release, so a pending hide from
 * SpecialDetailHandler cannot hide the controller afterwards.
 */
package app.special.list;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;

public class SpecialVideoListener implements PlayVideoView.VideoFragmentListener {
    private final SpecialDetailActivity activity;

    public SpecialVideoListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onControllerToggle() {
        // Flips the controller against its current state. getVideoView must be non-null here,
        // unlike in onFullScreenRequest.
        boolean isVisible = !SpecialDetailActivity.getVideoView(activity).isControllerShown();
        SpecialDetailActivity.setVideoControls(activity, isVisible);
        // Clearing auto-play here makes the next play start show the controls.
        SpecialDetailActivity.setVideoAutoPlay(activity, false);
    }

    @Override
    public void onFullScreenRequest() {
        if (SpecialDetailActivity.getVideoView(activity) != null) {
            SpecialDetailActivity.getVideoView(activity).enableFullScreenButton();
        }
    }

    @Override
    public void onPlayingChanged(boolean isPlay) {
        if (isPlay) {
            // Controls are shown at play start only when auto-play is off.
            if (!SpecialDetailActivity.isVideoAutoPlay(activity)) {
                SpecialDetailActivity.setVideoControls(activity, true);
            }
        } else {
            // When play stops, auto-play is cleared and the controller is forced visible; in
            // landscape the back button is shown as well.
            SpecialDetailActivity.setVideoAutoPlay(activity, false);
            SpecialDetailActivity.getHandler(activity).removeMessages(1);
            SpecialDetailActivity.getVideoView(activity).setControllerVisibility(true, false);
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                SpecialDetailActivity.getBackVideoButton(activity).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void releasePlayer() {
        // Release turns landscape back to portrait, re-enables auto-play and has the activity
        // restore the row's video.
        SpecialDetailActivity.getHandler(activity).removeMessages(1);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SpecialDetailActivity.setVideoAutoPlay(activity, true);
        SpecialDetailActivity.restoreItemVideo(activity);
    }
}
