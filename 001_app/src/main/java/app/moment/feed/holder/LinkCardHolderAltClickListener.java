/*
 * Sends a click on the alternate link card to onMomentSynced with the holder's position and moment
 * as they are at click time, or does nothing without a listener.
 */
package app.moment.feed.holder;

import android.view.View;

public class LinkCardHolderAltClickListener implements View.OnClickListener {
    private final LinkCardHolderAlt holder;
    public LinkCardHolderAltClickListener(LinkCardHolderAlt holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentSynced(holder.position, holder.moment);
        }
    }
}
