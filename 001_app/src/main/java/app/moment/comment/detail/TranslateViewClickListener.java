/*
 * Forwards a tap on a ReplyCommentAdapter2 row to its item click listener with the holder's stored
 * position. The tap is ignored while guest login is enabled or when no listener is set.
 */
package app.moment.comment.detail;

import android.view.View;

import app.login.tips.LoginTipsManager;

class TranslateViewClickListener implements View.OnClickListener {
    private final ReplyCommentAdapter2.ReplyViewHolder viewHolder;
    private final ReplyCommentAdapter2 owner;

    TranslateViewClickListener(ReplyCommentAdapter2.ReplyViewHolder viewHolder, ReplyCommentAdapter2 owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(v, viewHolder.position);
        }
    }
}
