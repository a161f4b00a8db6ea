package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Retry hook for the comment screen.
 */
public final class CommentRetryListener implements d_2 {

    private final MomentCommentReplyActivity activity;

    public CommentRetryListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        // Each retry calls setCommentLiked with false for the activity's moment and comment. The
        // event is not read.
        activity.getCommentView().setCommentLiked(MomentCommentReplyActivity.getMomentId(activity),
                MomentCommentReplyActivity.getCommentId(activity), false);
    }
}
