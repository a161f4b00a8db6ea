/*
 * Load-more handler for the comment list. Each request loads comments for the activity's news id
 * and info type, passing false to mark it as a continuation rather than a refresh.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class CommentRefreshListener2 implements LoadMoreHandler {
    private final NewsCommentActivity activity;

    public CommentRefreshListener2(NewsCommentActivity newsCommentActivity) {
        this.activity = newsCommentActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer refreshEvent) {
        this.activity.getPresenter().loadComments(NewsCommentActivity.getNewsId(this.activity), NewsCommentActivity.getInfoType(this.activity), false);
    }
}
