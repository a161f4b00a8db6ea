/*
 * Applies a page of special-info results to the list screen. On success the adapter's data is
 * replaced when the presenter is in refresh mode and appended otherwise. An adapter left with no
 * items hides the more-data text and the list and shows the empty view, and the more-data state
 * then follows hasNext. On failure the more-data state is turned on and the header offset is
 * updated with the error code. The other two listener callbacks do nothing here.
 */
package app.special.list;

import android.view.View;

import app.special.adapter.SpecialGameItem;
import app.special.list.api.SpecialListPresenter.SpecialListListener;
import com.syvitia.android.fenbevo.ui.special.SpecialListActivity;
import com.syvitia.android.im.core.model.SpecialInfoObject;

import java.util.List;

public class SpecialListCallback implements SpecialListListener {

    private final SpecialListActivity activity;

    public SpecialListCallback(SpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpecialListPageLoaded(int errorCode, List<SpecialInfoObject> datas, boolean hasNext) {
        // Results that arrive once SpecialListActivity.isActivityDone reports the activity are
        // dropped, so views of a closed screen are not touched.
        if (SpecialListActivity.isActivityDone(activity)) {
            return;
        }

        if (errorCode == 0) {
            if (activity.getPresenter().isRefresh()) {
                SpecialListActivity.getAdapter(activity).setData(datas);
            } else {
                SpecialListActivity.getAdapter(activity).addData(datas);
            }
            if (SpecialListActivity.getAdapter(activity).getItemCount() == 0) {
                SpecialListActivity.getMoreDataText(activity).setVisibility(View.GONE);
                SpecialListActivity.getRecyclerView(activity).setVisibility(View.GONE);
                SpecialListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            }
            SpecialListActivity.updateMoreState(activity, hasNext);
        } else {
            SpecialListActivity.updateMoreState(activity, true);
            SpecialListActivity.updateHeaderOffset(activity, errorCode);
        }
    }

    @Override
    public void onSpecialGamesLoaded(SpecialInfoObject specialInfoObject, List<SpecialGameItem> gameItems) {

    }

    @Override
    public void onSpecialInfoListLoaded(boolean isSuccess, List<SpecialInfoObject> datas) {

    }
}
