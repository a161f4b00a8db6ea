/*
 * Load-more handler for the likes notice list that ignores its argument and asks the activity to
 * reload its data.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeLikeActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public final class NoticeLikeRetryListener implements LoadMoreHandler {

    private final NewNoticeLikeActivity activity;

    public NoticeLikeRetryListener(NewNoticeLikeActivity activity) {
        this.activity = activity;
    }

    // Loads the list data again.
    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.reloadData();
    }
}
