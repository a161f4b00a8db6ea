/*
 * Applies timeline pages to the author activity. When clearList is set, the adapter's items are
 * replaced and the empty view is toggled; otherwise the page is appended. Errors only show a
 * toast.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterAuthorActivity;
import com.syvitia.android.im.core.model.InformationObject;

import app.error.ErrorMessages;
import news.info.view.InfoListView;

import java.util.List;

public class AuthorActivityDataListener implements InfoListView.TimelineCallback {
    public final NewsGameCenterAuthorActivity owner;

    public AuthorActivityDataListener(NewsGameCenterAuthorActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTimelineLoaded(List<InformationObject> list, boolean clearList, boolean hasMoreData) {
        // The loading state is cleared before the page is applied, on every successful result.
        owner.setLoadingState(false);
        if (clearList) {
            // The empty view is shown for a null or empty page, and the list is still passed to
            // setItems.
            if (list == null || list.size() == 0) {
                NewsGameCenterAuthorActivity.getEmptyView(owner).setVisibility(View.VISIBLE);
            } else {
                NewsGameCenterAuthorActivity.getEmptyView(owner).setVisibility(View.GONE);
            }
            NewsGameCenterAuthorActivity.getAdapter(owner).setItems(list);
        } else {
            NewsGameCenterAuthorActivity.getAdapter(owner).appendItems(list);
        }
        // hasMoreData is passed straight to setRefreshing.
        owner.setRefreshing(hasMoreData);
    }

    @Override
    public void onTimelineError(int errorCode) {
        ErrorMessages.tryShowErrorToast(errorCode);
    }
}
