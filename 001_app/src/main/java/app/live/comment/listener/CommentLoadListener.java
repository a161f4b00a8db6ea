package app.live.comment.listener;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class CommentLoadListener implements d_2 {

    public final VideoCommentMoreReplyActivity activity;

    public CommentLoadListener(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        if (activity.canRequest(true)) {
            activity.getPresenter().loadReplies(VideoCommentMoreReplyActivity.getRoomId(activity), VideoCommentMoreReplyActivity.getVideoId(activity), VideoCommentMoreReplyActivity.getCommentId(activity), false);
        }
    }
}
