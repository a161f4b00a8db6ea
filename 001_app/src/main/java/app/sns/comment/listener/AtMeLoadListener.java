/*
 * Bridges the load-more widget to the @-me notice screen. When the list's container asks for the
 * next page, it calls the activity's loadMoreNotices and ignores the container argument.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeAtMeActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * description: 加载更多
 */
public class AtMeLoadListener implements LoadMoreHandler {
    public final NewNoticeAtMeActivity activity;

    public AtMeLoadListener(NewNoticeAtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.loadMoreNotices();
    }
}
