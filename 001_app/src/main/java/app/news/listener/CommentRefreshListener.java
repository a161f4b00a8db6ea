/*
 * Asks the presenter for the next page of replies when the load-more container triggers, using the
 * screen's news id and comment id and passing false as the final flag.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class CommentRefreshListener implements LoadMoreHandler {

    public final NewsCommentMoreReplyActivity activity;

    public CommentRefreshListener(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer refreshView) {
        activity.getPresenter().loadCommentList(NewsCommentMoreReplyActivity.getNewsId(activity),
                NewsCommentMoreReplyActivity.getCommentId(activity), false);
    }
}
