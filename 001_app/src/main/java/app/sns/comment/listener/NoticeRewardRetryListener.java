/*
 * Load-more handler for the reward notice list that ignores its argument and asks the activity to
 * reload its data.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeRewardActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public final class NoticeRewardRetryListener implements LoadMoreHandler {

    private final NewNoticeRewardActivity activity;

    public NoticeRewardRetryListener(NewNoticeRewardActivity activity) {
        this.activity = activity;
    }

    // Loads the list data again.
    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.reloadData();
    }
}
