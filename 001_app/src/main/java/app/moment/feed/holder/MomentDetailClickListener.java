package app.moment.feed.holder;

import android.view.View;

/**
 * Forwards a detail click to onMomentLoaded with the holder's position and moment. Reads
 * holder.moment without a null check.
 */
public class MomentDetailClickListener implements View.OnClickListener {

    private final MomentPostHolder holder;

    public MomentDetailClickListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.moment.getType()!=101&&holder.moment.getType() != 103 || holder.moment.getType() == 102){}else {
            return;
        }
        if (holder.actionListener != null) {
            holder.actionListener.onMomentLoaded(holder.position, holder.moment);
        }
    }
}
