/*
 * Long-click handler for link cards that keeps the holder and returns false, leaving the event
 * unconsumed.
 */
package app.moment.feed.holder2;

import android.view.View;

public class LinkLongClickListener2 implements View.OnLongClickListener{
    private final MomentSourceHolder holder;

    public LinkLongClickListener2(MomentSourceHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
