/*
 * Bridges the load-more widget to the main notice screen. When the list asks for the next page, it
 * calls NewNoticeActivity.loadMoreNotices and ignores the container.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * description: 加载更多
 */
public class NoticeLoadListener implements LoadMoreHandler {
    public final NewNoticeActivity activity;

    public NoticeLoadListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.loadMoreNotices();
    }
}
