/*
 * Handles the bottom comment input for the reply screen. Sending posts a reply through the reply
 * view, and the input hint is built for the same target. Both methods choose the target in the
 * same way: an adapter index that falls inside the current item list means the selected reply, and
 * any other index falls back to the parent comment and its note user.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;

import app.info.format.FormatUtil;
import app.news.listener.NewsCommentActions;

public class ReplyInputListener extends NewsCommentActions {
    public final AskCommentMoreReplyActivity activity;

    public ReplyInputListener(AskCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSent(String cont, String executeParam) {
        AskCommentMoreReplyActivity.showToast("06000115");
        // Checks the index against the current item count. For example, with 3 items index 2
        // targets the third reply, while 3 or a negative index takes the else branch.
        if (AskCommentMoreReplyActivity.getSelectedIndex(activity) >= 0
                && AskCommentMoreReplyActivity.getSelectedIndex(activity) < AskCommentMoreReplyActivity.getAdapter(activity).getItems().size()) {
            AskReplyCommentInfo reply = AskCommentMoreReplyActivity.getAdapter(activity).getItems().get(AskCommentMoreReplyActivity.getSelectedIndex(activity));
            // A reply to a selected reply reuses that reply's comment id and reply-comment id and
            // addresses its author. executeParam is passed as the text.
            activity.getReplyCommentView().sendReply(AskCommentMoreReplyActivity.getContentId(activity), reply.iCommentId,
                    executeParam, reply.iReplyCommentId, reply.pcUserName);
        } else {
            // With no valid selection, the reply goes to the parent comment with reply-comment id
            // 0 and the note user as addressee.
            activity.getReplyCommentView().sendReply(AskCommentMoreReplyActivity.getContentId(activity), AskCommentMoreReplyActivity.getCommentId(activity),
                    executeParam, 0, AskCommentMoreReplyActivity.getNoteUser(activity));
        }
    }

    @Override
    public String getShareImageUrl() {
        activity.getReplyCommentView().getComment();
        AskReplyCommentInfo replyComment = new AskReplyCommentInfo();
        // These start as the note user and nick, the same fallback that onCommentSent uses.
        String pcUserName = AskCommentMoreReplyActivity.getNoteUser(activity);
        String pcNickName = AskCommentMoreReplyActivity.getNoteNick(activity);
        // Uses the same bounds test as onCommentSent, so the hint names whoever a send would
        // address.
        if (AskCommentMoreReplyActivity.getSelectedIndex(activity) >= 0 && AskCommentMoreReplyActivity.getSelectedIndex(activity) < AskCommentMoreReplyActivity.getAdapter(activity).getItems().size()) {
            replyComment = AskCommentMoreReplyActivity.getAdapter(activity).getItems().get(AskCommentMoreReplyActivity.getSelectedIndex(activity));
            pcUserName = replyComment.pcUserName;
            pcNickName = replyComment.pcNickName;
        }
        // FormatUtil builds the hint text from the chosen user name and nick name.
        return FormatUtil.getReplyHint(activity, pcUserName, pcNickName);
    }
}
