/*
 * Click handler that starts a reply to the parent comment itself rather than to one of its
 * replies.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;

import app.info.format.FormatUtil;

public class ShowReplyInputClickListener implements View.OnClickListener {
    public final AskCommentReplyListener listener;

    public ShowReplyInputClickListener(AskCommentReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clears the adapter's selection first, so no previously selected reply stays marked while
        // the input opens.
        AskCommentMoreReplyActivity.getAdapter(listener.activity).clearSelection();
        // The hint comes from the parent comment's author user name and nick name through the same
        // FormatUtil helper the input listener uses.
        AskCommentMoreReplyActivity.getBottomFragment(listener.activity).showCommentInputWith(true, FormatUtil.getReplyHint(listener.activity, AskCommentMoreReplyActivity.getCommentInfo(listener.activity).pcUserName, AskCommentMoreReplyActivity.getCommentInfo(listener.activity).pcNickName));
    }
}
