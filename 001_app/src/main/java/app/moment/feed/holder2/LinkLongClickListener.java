/*
 * Long-click listener for an HtmlLinkViewHolder2 link; it keeps the holder and returns false,
 * leaving the press unconsumed.
 */
package app.moment.feed.holder2;

import android.view.View;

public class LinkLongClickListener implements View.OnLongClickListener {
    public final HtmlLinkViewHolder2 holder;

    public LinkLongClickListener(HtmlLinkViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
