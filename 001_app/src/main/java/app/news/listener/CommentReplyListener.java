/*
 * Maps the reply adapter's callbacks onto presenter actions. Each action is keyed by the screen's
 * news id and comment id plus the reply's iReplyCommentId.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

import app.news.adapter.ReplyCommentAdapter;

public class CommentReplyListener implements ReplyCommentAdapter.ReplyCallback {

    public final NewsCommentMoreReplyActivity activity;

    public CommentReplyListener(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyLongClick(InformationReplyCommentInfo replyCommentInfo, long likeNum) {
        // A long press calls likeComment, passing the reply id together with the like count the
        // adapter supplies.
        activity.getPresenter().likeComment(NewsCommentMoreReplyActivity.getNewsId(activity),
                NewsCommentMoreReplyActivity.getCommentId(activity), replyCommentInfo.iReplyCommentId, likeNum);
    }

    @Override
    public void onReplyClick(InformationReplyCommentInfo item) {
        // A plain click calls likeReply; unlike the other two calls, this one also passes the info
        // type.
        activity.getPresenter().likeReply(NewsCommentMoreReplyActivity.getNewsId(activity),
                NewsCommentMoreReplyActivity.getInfoType(activity), NewsCommentMoreReplyActivity.getCommentId(activity),
                item.iReplyCommentId);
    }

    @Override
    public void onReplyClicked(InformationReplyCommentInfo item, int reportType) {
        // Reports the reply with the report type chosen by the adapter.
        activity.getPresenter().reportReply(NewsCommentMoreReplyActivity.getNewsId(activity),
                NewsCommentMoreReplyActivity.getCommentId(activity), item.iReplyCommentId, reportType);
    }
}
