/*
 * Sends text from the comment bar as a new comment when the adapter has no reply target, or as a
 * reply to the selected comment otherwise, logging a different event for each.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;
import com.syvitia.android.im.core.model.InformationComment;

public class CommentReplyListener2 extends NewsCommentActions {
    public final NewsCommentActivity owner;

    public CommentReplyListener2(NewsCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentSent(String content, String extContent) {
        InformationComment comment;
        if (NewsCommentActivity.getAdapter(owner).isReplyTargetMissing()) {
            NewsCommentActivity.logCommentEvent("06000109");
            owner.getPresenter().sendComment(content, extContent);
        } else {
            NewsCommentActivity.logReplyEvent("06000115");
            // The reply goes to the comment at the adapter's selected position, addressed to its
            // reply user name.
            comment = NewsCommentActivity.getAdapter(owner).getItems().get(NewsCommentActivity.getAdapter(owner).getSelectedPosition());
            // If that slot holds null, nothing is sent, although the reply event was already
            // logged.
            if (comment != null) {
                owner.getPresenter().sendReply(content, comment.iCommentId, NewsCommentActivity.getAdapter(owner).getReplyUserName(), extContent);
            }
        }
    }
}
