package app.moment.comment.detail;

import android.view.View;

class TranslateViewLongClickListener implements View.OnLongClickListener {
    private final ReplyCommentAdapter2.ReplyViewHolder viewHolder;
    private final ReplyCommentAdapter2 owner;

    TranslateViewLongClickListener(ReplyCommentAdapter2.ReplyViewHolder viewHolder, ReplyCommentAdapter2 owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    /**
     * Opens the reply menu for the item at the holder's stored position. Returning false
     * leaves the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        owner.showMenu(viewHolder, owner.getItems().get(viewHolder.position));
        return false;
    }
}
