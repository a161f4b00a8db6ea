/*
 * On click, reads the holder's current position and moment and forwards them to the action
 * listener's onMomentFailed, skipping the call when no listener is set.
 */
package app.moment.feed.holder;

import android.view.View;

public class CommentClickListenerAlt implements View.OnClickListener {
    private final MomentSourceHolder holder;
    public CommentClickListenerAlt(MomentSourceHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentFailed(holder.position, holder.moment);
        }
    }
}
