/*
 * Forwards a tap on a reply row to the adapter's item click listener with the holder's stored
 * position. It does nothing while guest login is enabled or when no listener is set.
 */
package app.moment.comment.detail;

import android.view.View;

import app.login.tips.LoginTipsManager;

class ReplyClickListener2 implements View.OnClickListener {
    private final ReplyCommentAdapter.ReplyViewHolder viewHolder;
    private final ReplyCommentAdapter owner;

    ReplyClickListener2(ReplyCommentAdapter.ReplyViewHolder viewHolder, ReplyCommentAdapter owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }
        // Both accessors return the same itemClickListener field, so this null check covers the
        // call below.
        if (ReplyCommentAdapter.getPresenter(owner) != null) {
            ReplyCommentAdapter.getPresenterForAuthor(owner).onItemClick(v, viewHolder.position);
        }
    }
}
