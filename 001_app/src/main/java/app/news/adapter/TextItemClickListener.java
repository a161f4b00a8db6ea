/*
 * Forwards a click on a text row to the adapter's item click listener with the row's saved
 * position; the listener is looked up on every click, so one set after the row was created still
 * receives it.
 */
package app.news.adapter;

import android.view.View;

public class TextItemClickListener implements View.OnClickListener {
    public final NewsListAdapter.TextViewHolder holder;
    public final NewsListAdapter adapter;

    public TextItemClickListener(NewsListAdapter.TextViewHolder viewHolder, NewsListAdapter adapter) {
        this.holder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (NewsListAdapter.peekTextItemListener(adapter) != null) {
            NewsListAdapter.getTextItemListener(adapter).onItemClick(view, NewsListAdapter.TextViewHolder.getPosition(holder));
        }
    }
}
