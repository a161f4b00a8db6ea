/*
 * Click handler that forwards the holder's position and moment to onMomentLoaded, except for
 * moments of type 101 or 103, which are ignored.
 */
package app.moment.feed.holder;

import android.view.View;

public class MomentDetailClickListener implements View.OnClickListener {

    private final MomentPostHolder holder;

    public MomentDetailClickListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.moment is read before any check, so it must be set before a click can arrive.
        int type = holder.moment.getType();
        if (type == 101 || type == 103) {
            return;
        }
        if (holder.actionListener != null) {
            holder.actionListener.onMomentLoaded(holder.position, holder.moment);
        }
    }
}
