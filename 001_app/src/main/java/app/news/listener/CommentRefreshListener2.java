package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;

import widget.pull.refresh.list.loadmore.PtrRefreshListener;
import widget.pull.refresh.list.loadmore.RefreshEvent;

/**
 * Load-more listener for the comment list.
 */
public class CommentRefreshListener2 implements PtrRefreshListener {
    private final NewsCommentActivity activity;

    public CommentRefreshListener2(NewsCommentActivity newsCommentActivity) {
        this.activity = newsCommentActivity;
    }

    @Override
    public void onRefresh(RefreshEvent refreshEvent) {
        // false, unlike the pull-to-refresh handler's true, requests a continuation rather than a
        // reload.
        this.activity.getPresenter().loadComments(NewsCommentActivity.getNewsId(this.activity), NewsCommentActivity.getInfoType(this.activity), false);
    }
}
