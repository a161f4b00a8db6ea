/*
 * Long-click listener for a SharedNewsViewHolder link that keeps the holder and returns false, so
 * the long press is left unconsumed.
 */
package app.moment.feed.holder2;

import android.view.View;

public class SharedNewsLongClickListener implements View.OnLongClickListener {
    public final SharedNewsViewHolder holder;

    public SharedNewsLongClickListener(SharedNewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
