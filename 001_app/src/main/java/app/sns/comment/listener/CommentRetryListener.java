/*
 * Load-more handler that, whenever the list asks for more items, calls the presenter's
 * setCommentLiked with the activity's content id, its comment id and false.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public final class CommentRetryListener implements LoadMoreHandler {

    private final MomentCommentReplyActivity activity;

    public CommentRetryListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // The LoadMoreContainer argument is not read.
        activity.getPresenter().setCommentLiked(MomentCommentReplyActivity.getContentId(activity),
                MomentCommentReplyActivity.getCommentId(activity), false);
    }
}
