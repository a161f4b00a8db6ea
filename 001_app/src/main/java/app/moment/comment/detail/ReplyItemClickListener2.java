/*
 * Handles a tap on a MoreCommentAdapter row. In guest login the tap is ignored. Otherwise it
 * stores the tapped item's pcUserName as pendingTranslateKey and its pcNickName as
 * selectedCommentKey on the adapter, then forwards the view and position to the adapter's
 * itemClickListener if one is set.
 */
package app.moment.comment.detail;

import android.view.View;

import app.login.tips.LoginTipsManager;

public class ReplyItemClickListener2 implements View.OnClickListener {
    public final MoreCommentAdapter.MoreCommentViewHolder holder;
    public final MoreCommentAdapter owner;

    public ReplyItemClickListener2(MoreCommentAdapter.MoreCommentViewHolder holder, MoreCommentAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }

        // Both adapter fields are set before the listener runs, so the listener can read them.
        holder.adapter.pendingTranslateKey = holder.adapter.getItems().get(holder.position).pcUserName;
        holder.adapter.selectedCommentKey = holder.adapter.getItems().get(holder.position).pcNickName;
        if (holder.adapter.itemClickListener != null) {
            holder.adapter.itemClickListener.onItemClick(v, holder.position);
        }
    }
}
