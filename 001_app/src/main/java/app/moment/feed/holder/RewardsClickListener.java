/*
 * Handles a tap on the rewards label by reading the holder's moment at click time. It calls
 * onMomentRemoved only when that moment is non-null, MomentUtils reports it as not hidden, and a
 * listener is set.
 */
package app.moment.feed.holder;

import android.view.View;

import app.chat.room.MomentUtils;

public class RewardsClickListener implements View.OnClickListener {
    public final MomentSourceHolder holder;

    public RewardsClickListener(MomentSourceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.moment != null && !MomentUtils.isMomentHidden(this.holder.moment) && this.holder.actionListener != null) {
            this.holder.actionListener.onMomentRemoved(this.holder.position, this.holder.moment);
        }
    }
}
