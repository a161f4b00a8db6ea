/*
 * Reports a click on a like or award avatar to the adapter's item click listener, passing the
 * position the holder recorded at its last bind; nothing happens while no listener is set.
 */
package app.moment.media2;

import android.view.View;

public class LikeItemClickListener implements View.OnClickListener {

    public final LikeAwardAdapter.LikeAwardViewHolder holder;
    public final LikeAwardAdapter owner;

    public LikeItemClickListener(LikeAwardAdapter.LikeAwardViewHolder holder, LikeAwardAdapter owner) {
        super();
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (LikeAwardAdapter.getClickListener(holder.adapter) != null) {
            LikeAwardAdapter.getAwardClickListener(holder.adapter).onItemClick(v, holder.position);
        }
    }

}
