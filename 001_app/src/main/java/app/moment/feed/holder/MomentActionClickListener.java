/*
 * Click handler that passes the holder's current position and moment to the action listener's
 * onMomentMoved, and ignores the click when no listener is set.
 */
package app.moment.feed.holder;

import android.view.View;

public class MomentActionClickListener implements View.OnClickListener {

    private final MomentPostHolder holder;

    public MomentActionClickListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentMoved(holder.position, holder.moment);
        }
    }
}
