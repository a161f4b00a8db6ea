/*
 * Tears down inline playback for the row at the fragment's playing position: when l is called for
 * that row, its video container is emptied and a running player is stopped. r does nothing.
 */
package app.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.android.pelvobex.R;

public class VideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {

    public final SnsBaseFragment fragment;

    public VideoDetachListener(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void r(View view) {

    }

    @Override
    public void l(View view) {
        // The value from Hf minus the header count is compared with the playing position; a
        // negative result is ignored.
        int position = fragment.recyclerView.Hf(view) - fragment.headerAdapter.getHeaderCount();
        // Only the row at the playing position is handled, e.g. 3 when the playing position is 3;
        // a playing position of -1 never matches.
        if (position >= 0 && SnsBaseFragment.getPlayingPosition(fragment) != -1
                && position == SnsBaseFragment.getPlayingPosition(fragment)) {
            FrameLayout videoFragmentLayout = (FrameLayout) view.findViewById(R.id.fragment_video);
            // Rows without the video container are left alone.
            if (videoFragmentLayout == null) {
                return;
            }
            // The player container is emptied on detach. A running player is also stopped, and the
            // row's info overlay is shown again.
            videoFragmentLayout.removeAllViews();
            if (SnsBaseFragment.getVideoView(fragment) != null
                    && !SnsBaseFragment.getVideoView(fragment).isStopped()) {
                SnsBaseFragment.getVideoView(fragment).stopPlayer();
                // Rows that have the video container must also have video_info_layout, as it is
                // used without a null check.
                View videoInfoLayout = view.findViewById(R.id.video_info_layout);
                videoInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
