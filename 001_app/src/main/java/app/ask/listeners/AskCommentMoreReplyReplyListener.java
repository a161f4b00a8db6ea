/*
 * Relays reply actions from the reply adapter to the presenter. The two-argument callback likes a
 * reply with the given optype under the owner's contentId and commentId, and the one-argument
 * callback reports it.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;

import app.ui.adapter.NewsReplyAdapter;

public class AskCommentMoreReplyReplyListener implements NewsReplyAdapter.ReplyCallback {

    public final AskCommentMoreReplyActivity owner;

    public AskCommentMoreReplyReplyListener(AskCommentMoreReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReply(AskReplyCommentInfo reply, long optype) {
        owner.getPresenter().likeReply(owner.contentId, owner.commentId, reply.iReplyCommentId, optype);
    }

    @Override
    public void onReply(AskReplyCommentInfo reply) {
        // The reply id fills both id arguments, along with the reply's client id and type 4.
        owner.getPresenter().reportComment(owner.contentId, reply.iReplyCommentId, reply.iReplyCommentId, reply.pcClientId, 4);
    }

}
