/*
 * Child attach-state listener for the moment list. Its l callback finds the row's adapter index
 * and acts only on the row at the fragment's playing index. It clears that row's video container
 * and, if the player has not stopped, stops it and shows the video info again. r does nothing.
 */
package app.ui.sns.game.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.pelvobex.R;

public class ViewAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final BaseGameMonentFragment fragment;

    public ViewAttachListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void l(View view) {
        // Adapter index of the row: layout position minus the header count. For example, position
        // 3 with one header gives 2.
        int position = (fragment.layoutManager.getPosition(view) - fragment.headerAdapter.getHeaderCount());

        // Header rows give a negative index, and a playing index of -1 also ends the call.
        if (position < 0 || BaseGameMonentFragment.getPlayingIndex(fragment) == -1) {
            return;
        }
        // Only the row at the playing index has its video container emptied. A running player is
        // then stopped and the video info shown again.
        if (position == BaseGameMonentFragment.getPlayingIndex(fragment)) {
            FrameLayout videoLayout = ((FrameLayout) view.findViewById(R.id.fragment_video));
            // Rows without the fragment_video container are left unchanged.
            if (videoLayout == null) {
                return;
            }
            videoLayout.removeAllViews();
            if (BaseGameMonentFragment.getVideoView(fragment) != null && !BaseGameMonentFragment.getVideoView(fragment).isStopped()) {
                BaseGameMonentFragment.getVideoView(fragment).stopPlayer();
                view.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void r(View view) {
    }
}
