/*
 * Long-click handler that does nothing and returns false, so the long press is not consumed.
 */
package app.moment.feed.holder2;

import android.view.View;

public class EmptyLongClickListener implements View.OnLongClickListener {
    public final MomentViewHolder holder;

    public EmptyLongClickListener(MomentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
