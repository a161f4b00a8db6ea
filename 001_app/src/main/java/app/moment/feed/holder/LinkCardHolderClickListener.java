/*
 * When clicked, forwards the link card holder's current position and moment to onMomentSynced, and
 * skips the call if the holder has no action listener.
 */
package app.moment.feed.holder;

import android.view.View;

public class LinkCardHolderClickListener implements View.OnClickListener {
    private final LinkCardHolder holder;
    public LinkCardHolderClickListener(LinkCardHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentSynced(holder.position, holder.moment);
        }
    }
}
