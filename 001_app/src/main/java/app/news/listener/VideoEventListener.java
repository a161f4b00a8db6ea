/*
 * Player event callbacks for the news video fragment. One callback turns the player's duration
 * into whole seconds for the duration label. Another moves the fragment between view states when
 * the player state is 3 or 4. A playback error prints its trace and shows a toast. The remaining
 * callbacks have empty bodies, and all fragment access goes through NewsVideoFragment's static
 * helpers.
 */
package app.news.listener;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.util.TimeUtils;

public class VideoEventListener implements d.i.b.a.d_2.a_2 {
    public final NewsVideoFragment fragment;

    public VideoEventListener(NewsVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void Kp() {

    }

    @Override
    public void b(d.i.b.a.u timeline, Object manifest) {
        if (NewsVideoFragment.getPlayer(fragment) != null) {
            // Milliseconds are rounded to the nearest second: 90500 gives 91 and 90400 gives 90.
            NewsVideoFragment.setDurationSeconds(fragment, Math.round(((float) NewsVideoFragment.getPlayer(fragment).getDuration()) / 1000.0f));
            if (NewsVideoFragment.getDurationView(fragment) != null) {
                // The seconds are stored even when there is no duration view to show them.
                NewsVideoFragment.getDurationView(fragment).setText(TimeUtils.formatDuration((int) NewsVideoFragment.getDurationSeconds(fragment)));
            }
        }
    }

    @Override
    public void a(d.i.b.a.g.u trackGroups, d.i.b.a.i.h_2 trackSelections) {

    }

    @Override
    public void d(boolean playWhenReady, int state) {
        // For state 3, the fragment is marked play ready and set to view status 4, and the
        // controls keep the controller's current showing state.
        if (state == 3) {
            NewsVideoFragment.setPlayReady(fragment, true);
            fragment.setViewStatue(4);
            if (NewsVideoFragment.getPlayController(fragment) != null) {
                fragment.setControlsVisible(NewsVideoFragment.getPlayController(fragment).isControllerShowing(), true);
            }
            return;
        }
        // For state 4, play ready is cleared, the view status goes to 0, and the controls are
        // hidden and told that play completed. When shouldShowReplay agrees, the duration label
        // gives way to the replay view. Any other state changes nothing.
        if (state == 4) {
            NewsVideoFragment.setPlayReady(fragment, false);
            fragment.setViewStatue(0);
            if (NewsVideoFragment.getPlayController(fragment) != null) {
                fragment.setControlsVisible(false, true);
                NewsVideoFragment.getPlayController(fragment).onPlayCompleted();
            }
            if (NewsVideoFragment.shouldShowReplay(fragment)) {
                NewsVideoFragment.getDurationView(fragment).setVisibility(View.GONE);
                NewsVideoFragment.getReplayView(fragment).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(ExoPlaybackException error) {
        // The error leaves the view status and the play-ready flag as they were; it only produces
        // the trace and a toast.
        error.printStackTrace();
        ToastUtil.showResShort(R.string.live_scene_txt_videodelete);
    }
}
