/*
 * Tracks scrolling of the special-detail game list. Every scroll passes the layout manager's
 * scroll offset to setCoverOffset. On each state change that reaches idle, on a connected Wi-Fi
 * network with items, the row at the YU position less headers is played.
 */
package app.special.list;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.MyLinearLayoutManager;

import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

public class SpecialScrollListener extends RecyclerView.OnScrollListener {

    private final SpecialDetailActivity activity;

    public SpecialScrollListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This assumes the list uses MyLinearLayoutManager; any other manager makes the cast throw
        // ClassCastException.
        MyLinearLayoutManager layoutManager = (MyLinearLayoutManager) recyclerView.getLayoutManager();
        SpecialDetailActivity.setCoverOffset(activity, layoutManager.getScrollY());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int firstCompletelyVisibleItemPosition = SpecialDetailActivity.getLayoutManager(activity).WU();
        int lastCompletelyVisibleItemPosition = SpecialDetailActivity.getLayoutManager(activity).YU();
        // Both positions are shifted by the header count; only the last one picks the row, and the
        // first is just logged.
        firstCompletelyVisibleItemPosition -= SpecialDetailActivity.getGameList(activity).getHeadersCount();
        lastCompletelyVisibleItemPosition -= SpecialDetailActivity.getGameList(activity).getHeadersCount();
        int itemCount = SpecialDetailActivity.getGameAdapter(activity).getItemCount();
        LogUtils.debug(SpecialDetailActivity.getTag(activity), "firstVisibleItemPosition:" + firstCompletelyVisibleItemPosition + ",lastVisibleItemPosition:" + lastCompletelyVisibleItemPosition + ",newState:" + newState);
        // A negative last position, e.g. 0 with one header giving -1, stops here before playItem.
        if (!DeviceUtils.isNetworkConnected(activity) || !DeviceUtils.isWifiConnected(activity) || itemCount == 0 || lastCompletelyVisibleItemPosition < 0) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LogUtils.debug(SpecialDetailActivity.getTag(activity), "recyclerview已经停止滚动");
            // A position equal to itemCount is pulled back by one; e.g. 6 items and a position of
            // 6 plays index 5.
            if (lastCompletelyVisibleItemPosition == itemCount) {
                lastCompletelyVisibleItemPosition = lastCompletelyVisibleItemPosition - 1;
            }
            SpecialDetailActivity.playItem(activity, lastCompletelyVisibleItemPosition);
        }

    }

}
