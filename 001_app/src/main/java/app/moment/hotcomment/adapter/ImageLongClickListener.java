/*
 * On a long press of a comment image, reports the position given at construction to the adapter's
 * listener. It returns false, so the long press is not consumed.
 */
package app.moment.hotcomment.adapter;

import android.view.View;

import app.moment.hotcomment.adapter.MomentCommentAdapter.CommentViewHolder;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final CommentViewHolder viewHolder;
    /**
     * Fixed when the listener is created, so it does not follow the holder if items shift later.
     */
    public final int position;

    public ImageLongClickListener(CommentViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (MomentCommentAdapter.getListener(this.viewHolder.adapter) != null) {
            MomentCommentAdapter.getListener(this.viewHolder.adapter).onItemLongClick(this.position, view);
        }
        return false;
    }
}
