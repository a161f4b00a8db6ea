/*
 * Handles taps on a reply in the more-replies list. Tapping one's own reply opens the comment menu
 * for it, while tapping someone else's opens the bottom input with a reply hint. Long clicks
 * return false, so they are left unhandled.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;

import app.info.format.FormatUtil;
import app.view.adapter.BaseListAdapter;

public class AskCommentMoreReplyItemListener implements BaseListAdapter.ItemClickListener {

    public final AskCommentMoreReplyActivity owner;

    public AskCommentMoreReplyItemListener(AskCommentMoreReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(View viewClicked, int position) {
        // The selection is recorded before the bounds check, so even a position out of range is
        // stored.
        owner.setSelectedIndex(position);
        if (position >= 0 && position < owner.adapter.getItems().size()) {
            AskReplyCommentInfo reply = owner.adapter.getItems().get(position);
            // The presenter decides ownership from the reply's pcUserName.
            boolean isOwnComment = owner.getPresenter().isMyself(reply.pcUserName);
            if (isOwnComment) {
                owner.showCommentMenuOf(reply.iReplyCommentId, reply.tContent.pcContent, isOwnComment,
                        reply.iReplyCommentId, reply.pcClientId, 4);
            } else {
                // The hint's names come from the adapter's reply nickname and user name, not
                // directly from the tapped reply.
                owner.getBottomFragment().showCommentInputWith(true,
                        FormatUtil.getReplyHint(owner, owner.adapter.getReplyNickname(), owner.adapter.getReplyUserName()));
            }

        }
    }

}
