/*
 * Routes callbacks from the reply list adapter to the activity's presenter, cast to
 * ReplyPresenter. Each call passes the activity's room, video and comment ids together with the
 * reply's own id.
 */
package app.live.comment.listener;

import app.news.adapter.ReplyCommentAdapter;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.live.comment.reply.ReplyPresenter;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

public class ReplyActionListener implements ReplyCommentAdapter.ReplyCallback {

    public final VideoCommentMoreReplyActivity activity;

    public ReplyActionListener(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * A long press reports the reply and passes the long position as the last argument.
     */
    @Override
    public void onReplyLongClick(InformationReplyCommentInfo info, long position) {
        ((ReplyPresenter) activity.getPresenter()).reportReply(activity.roomId, activity.videoId, activity.commentId, info.iReplyCommentId, position);
    }

    /**
     * A click on a reply deletes it through the presenter, with no confirmation step in this
     * listener.
     */
    @Override
    public void onReplyClick(InformationReplyCommentInfo replyCommentInfo) {
        ((ReplyPresenter) activity.getPresenter()).deleteReply(activity.roomId, activity.videoId, activity.commentId, replyCommentInfo.iReplyCommentId);
    }

    /**
     * The chosen report type goes in the same slot that the long-press callback fills with the
     * item position.
     */
    @Override
    public void onReplyClicked(InformationReplyCommentInfo info, int reportType) {
        ((ReplyPresenter) activity.getPresenter()).reportReply(activity.roomId, activity.videoId, activity.commentId, info.iReplyCommentId, reportType);
    }
}
