/*
 * Opens the adapter's action menu for the reply at the holder's stored position; returning false
 * tells Android that the long click was not consumed.
 */
package app.news.adapter;

import android.view.View;

public class ReplyItemLongClickListener implements View.OnLongClickListener {

    public ReplyItemLongClickListener(ReplyCommentAdapter.ReplyViewHolder holder, ReplyCommentAdapter adapter) {
        this.holder = holder;
        innerClass = adapter;
    }

    private final ReplyCommentAdapter innerClass;
    private final ReplyCommentAdapter.ReplyViewHolder holder;

    @Override
    public boolean onLongClick(View v) {
        innerClass.showActionMenu(holder, innerClass.getItems().get(ReplyCommentAdapter.ReplyViewHolder.positionOf(holder)));
        return false;
    }
}
