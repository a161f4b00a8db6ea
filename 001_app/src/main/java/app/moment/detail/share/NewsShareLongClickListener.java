/*
 * Long-click handler for news share cards; returning false reports the long press as not consumed.
 */
package app.moment.detail.share;

import android.view.View;

public class NewsShareLongClickListener implements View.OnLongClickListener {
    public final LinkShareViewHolder holder;

    public NewsShareLongClickListener(LinkShareViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
