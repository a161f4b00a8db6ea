/*
 * Applies timeline pages to a game center fragment. When clearList is set, the adapter's items are
 * replaced and the empty view is shown for a null or empty page; otherwise the page is appended.
 * Every result, including an error, clears the loading state.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterFragment;
import com.syvitia.android.im.core.model.InformationObject;

import app.error.ErrorMessages;
import news.info.view.InfoListView;

import java.util.List;

public class GameCenterDataListener implements InfoListView.TimelineCallback {
    public final NewsGameCenterFragment owner;

    public GameCenterDataListener(NewsGameCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimelineLoaded(List<InformationObject> list, boolean clearList, boolean hasMoreData) {
        // The loading state is reset before the items change.
        owner.setLoadingState(false);
        if (clearList) {
            if (list == null || list.size() == 0) {
                NewsGameCenterFragment.getEmptyView(owner).setVisibility(View.VISIBLE);
            } else {
                NewsGameCenterFragment.getEmptyView(owner).setVisibility(View.GONE);
            }
            // A null or empty page still goes to setItems, after the empty view is shown.
            NewsGameCenterFragment.getAdapter(owner).setItems(list);
        } else {
            NewsGameCenterFragment.getAdapter(owner).appendItems(list);
        }
        // hasMoreData is passed to setRefreshing as it is.
        owner.setRefreshing(hasMoreData);
    }

    @Override
    public void onTimelineError(int errorCode) {
        // Errors show a toast and reset the loading state and refresh indicator.
        owner.setLoadingState(false);
        owner.setRefreshing(false);
        // The toast is shown after both indicators are reset.
        ErrorMessages.tryShowErrorToast(errorCode);
    }
}
