/*
 * Listens to feed scrolling: vertical distance goes to the fragment's scroll tracker, and when
 * scrolling comes to rest on Wi-Fi, the moment at the last visible row is handed to
 * playMomentVideo unless its status or an earlier playback error rules it out.
 */
package app.sns.home;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.im.core.dao.model.Moment;

import app.util.DeviceUtils;

/**
 * listener handle scroll changes
 */
public class SnsScrollListener extends RecyclerView.OnScrollListener {

    public final SnsBaseFragment<?> fragment;

    public SnsScrollListener(SnsBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Without a tracker the scroll distance is dropped.
        if (null != SnsBaseFragment.getScrollTracker(fragment)) {
            SnsBaseFragment.getScrollTracker(fragment).onScrolledBy(dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Header rows are subtracted so the index matches the moment adapter, e.g. last visible
        // row 5 with 1 header gives item 4.
        int lastItem = fragment.layoutManager.findLastVisibleItemPosition() - fragment.wrapperAdapter.getHeaderCount();
        int totalItem = fragment.momentAdapter.getItemCount();
        // Autoplay needs a connection, Wi-Fi enabled and Wi-Fi connected, so nothing plays on
        // other networks.
        if (DeviceUtils.isNetworkConnected(fragment.getActivity())
                && DeviceUtils.isWifiEnabled2(fragment.getActivity())
                && DeviceUtils.isWifiConnected(fragment.getActivity())) {
            if (totalItem != 0 && lastItem >= 0
                    && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // An index equal to the item count is one past the end, so it is pulled back to
                // the last moment, e.g. 10 with 10 items becomes 9.
                if (lastItem == totalItem) {
                    lastItem = totalItem - 1;
                }
                // if stop on video begin play
                Moment moment = fragment.momentAdapter.getItem(lastItem);
                // Moments with status 11, 13 or 15 are never played.
                boolean videoStatus = moment != null
                        && (moment.getStatus() != 11)
                        && (moment.getStatus() != 13)
                        && (moment.getStatus() != 15);
                // Moments flagged after a failed playback are skipped, so scrolling does not start
                // them again.
                if (moment != null && !moment.isPlayVideoError && videoStatus) {
                    fragment.playMomentVideo(moment, lastItem);
                }
            }
        }
    }
}
