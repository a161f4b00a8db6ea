/*
 * Long-click handler for news cards that keeps the holder and returns false, leaving the event
 * unconsumed.
 */
package app.moment.feed.holder2;

import android.view.View;

public class NewsLongClickListener implements View.OnLongClickListener{
    private final MomentSourceHolder holder;

    public NewsLongClickListener(MomentSourceHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
