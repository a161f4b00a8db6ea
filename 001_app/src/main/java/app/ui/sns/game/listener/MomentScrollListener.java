/*
 * Forwards every vertical scroll delta to the fragment's listener when one is set. When scrolling
 * stops and all three network checks pass, it asks the fragment to load the video of the moment at
 * the last visible row.
 */
package app.ui.sns.game.listener;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import app.util.DeviceUtils;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.im.core.dao.model.Moment;

/**
 * 滑动
 */
public class MomentScrollListener extends RecyclerView.OnScrollListener {

    public final BaseGameMonentFragment fragment;

    public MomentScrollListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The host screen may be absent. When it listens, it receives every vertical scroll delta.
        if (fragment.listener != null) {
            fragment.listener.onScrollChanged(dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Adapter index of the last visible row: layout position minus headers. For example,
        // position 5 with one header gives 4.
        int visibleItemCount = fragment.layoutManager.findLastVisibleItemPosition() - fragment.wrapperAdapter.getHeaderCount();
        int totalItemCount = fragment.adapter.getItemCount();
        if (BaseGameMonentFragment.getHandlerOrNull(fragment) == null) {
            return;
        }
        // Loading is skipped if any one of the three DeviceUtils checks fails.
        if (!DeviceUtils.isNetworkConnected(BaseGameMonentFragment.getActivityOrNull(fragment))
                || !DeviceUtils.isWifiEnabled2(BaseGameMonentFragment.getActivityOrNull(fragment))
                || !DeviceUtils.isWifiConnected(BaseGameMonentFragment.getActivityOrNull(fragment))) {
            return;
        }
        // AbsListView's idle constant is 0, the same value RecyclerView uses for its idle state.
        if (totalItemCount != 0 && visibleItemCount >= 0 && newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // When the index equals the item count, the header count is subtracted again. For
            // example, 10 of 10 with one header becomes 9, which is inside the adapter.
            if (visibleItemCount == totalItemCount) {
                int headerViewsCount = fragment.wrapperAdapter.getHeaderCount();
                visibleItemCount -= headerViewsCount;
            }
            // Index 0 is never chosen, and a moment marked with a playback error is skipped.
            if (fragment.adapter.getItemCount() > visibleItemCount && visibleItemCount > 0) {
                Moment item = fragment.adapter.getItem(visibleItemCount);
                if (item != null && !item.isPlayVideoError) {
                    BaseGameMonentFragment.loadMomentVideo(fragment, item, visibleItemCount);
                }
            }
        }
    }
}
