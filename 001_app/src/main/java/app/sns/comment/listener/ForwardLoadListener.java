/*
 * Bridges the load-more widget to the forward notice screen. When the list asks for the next page,
 * it calls the activity's loadMoreNotices and ignores the container.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeForwardActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * description: 加载更多
 */
public class ForwardLoadListener implements LoadMoreHandler {
    public final NewNoticeForwardActivity activity;

    public ForwardLoadListener(NewNoticeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.loadMoreNotices();
    }
}
