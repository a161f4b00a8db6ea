/*
 * Passes a whole-row click to the adapter's inherited itemClickListener, with the position the
 * holder stored at bind time; nothing happens when no listener is set.
 */
package app.news.adapter;

import android.view.View;

public class MentionItemClickListener implements View.OnClickListener {

    public MentionItemClickListener(MentionAdapter.MentionViewHolder holder, MentionAdapter adapter) {
        this.holder = holder;
        innerClass = adapter;
    }

    private final MentionAdapter innerClass;
    private final MentionAdapter.MentionViewHolder holder;

    @Override
    public void onClick(View v) {
        if (innerClass.itemClickListener != null) {
            innerClass.itemClickListener.onItemClick(v, MentionAdapter.MentionViewHolder.positionOf(holder));
        }
    }
}
