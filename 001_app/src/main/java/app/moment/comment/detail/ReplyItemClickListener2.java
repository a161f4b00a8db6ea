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
        // When guest login is enabled the tap does nothing: the reply names stay as they were and
        // no listener is notified.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }

        // Both names are stored before the listener runs, so a listener reading them sees this
        // row's values.
        MoreCommentAdapter.setReplyUserName(holder.adapter, holder.adapter.getItems().get(MoreCommentAdapter.MoreCommentViewHolder.getPosition(holder)).pcUserName);
        MoreCommentAdapter.setReplyNickName(holder.adapter, holder.adapter.getItems().get(MoreCommentAdapter.MoreCommentViewHolder.getPosition(holder)).pcNickName);
        if (MoreCommentAdapter.getReplyListener(holder.adapter) != null) {
            MoreCommentAdapter.requireReplyListener(holder.adapter).onItemClick(v, MoreCommentAdapter.MoreCommentViewHolder.getPosition(holder));
        }
    }
}
