/*
 * Click handler that forwards the holder's position and moment to onMomentReported when an action
 * listener is set, and otherwise ignores the click.
 */
package app.moment.feed.holder;

import android.view.View;

public class MomentMoreClickListener implements View.OnClickListener {

    private final MomentPostHolder holder;

    public MomentMoreClickListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentReported(holder.position, holder.moment);
        }
    }
}
