/*
 * Watches rows of the special-detail game list attach and detach. Attaching only computes and logs
 * a position, and only on a connected Wi-Fi network with a non-empty adapter. Detaching tears down
 * inline playback, but only for the row the activity records as playing.
 */
package app.special.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

public class SpecialChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    private final SpecialDetailActivity activity;

    public SpecialChildAttachListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void r(View view) {
        if (!DeviceUtils.isNetworkConnected(activity) || !DeviceUtils.isWifiConnected(activity) || SpecialDetailActivity.getGameAdapter(activity).getItemCount() == 0) {
            return;
        }
        // Subtracting the header count puts the value on the same scale as getPlayingIndex, as l
        // compares them; e.g. 3 with one header gives 2.
        int adapterPosition = SpecialDetailActivity.getGameList(activity).Hf(view) - SpecialDetailActivity.getGameList(activity).getHeadersCount();
        LogUtils.debug(SpecialDetailActivity.getTag(activity), "AttachedToWindow:" + adapterPosition + ",mPosition:" + SpecialDetailActivity.getPlayingIndex(activity));

    }

    @Override
    public void l(View view) {
        int adapterPosition = SpecialDetailActivity.getGameList(activity).Hf(view) - SpecialDetailActivity.getGameList(activity).getHeadersCount();
        LogUtils.debug(SpecialDetailActivity.getTag(activity), "DetachedFromWindow:" + adapterPosition + ",mPosition:" + SpecialDetailActivity.getPlayingIndex(activity));
        // The row is left alone when the offset position is negative, when the playing index is
        // -1, or when another row is the one playing.
        if (adapterPosition < 0
                || SpecialDetailActivity.getPlayingIndex(activity) == -1
                || adapterPosition != SpecialDetailActivity.getPlayingIndex(activity)) {
            return;
        }

        FrameLayout videoContainer = (FrameLayout) view.findViewById(R.id.fragment_video);
        if (videoContainer == null) {
            return;
        }

        // The container is emptied before the player check, so the inline view is removed even
        // when the player already reports stopped.
        videoContainer.removeAllViews();
        // Only a player that reports it is not stopped gets shut down, has its controller hidden and
        // has the row's info layout shown again.
        if (SpecialDetailActivity.getVideoView(activity) != null && !SpecialDetailActivity.getVideoView(activity).isStopped()) {
            SpecialDetailActivity.getVideoView(activity).stopPlayer();
            SpecialDetailActivity.getVideoView(activity).setControllerVisibility(false, false);
            view.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
        }

    }

}
