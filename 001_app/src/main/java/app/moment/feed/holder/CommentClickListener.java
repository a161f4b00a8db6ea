/*
 * Handles a click by passing the holder's position and moment, read when the click happens, to
 * onMomentFailed on the holder's action listener; does nothing without a listener.
 */
package app.moment.feed.holder;

import android.view.View;

public class CommentClickListener implements View.OnClickListener {
    private final MomentSourceHolder holder;
    public CommentClickListener(MomentSourceHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentFailed(holder.position, holder.moment);
        }
    }
}
