/*
 * Forwards a click on a recommended row to the adapter's item click listener with the position the
 * row saved at its last bind, and does nothing while that listener is null.
 */
package app.news.adapter;

import android.view.View;

public class RecommendItemClickListener implements View.OnClickListener {
    public final NewsListAdapter.RecommendViewHolder holder;
    public final NewsListAdapter adapter;

    public RecommendItemClickListener(NewsListAdapter.RecommendViewHolder viewHolder, NewsListAdapter adapter) {
        this.holder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (NewsListAdapter.peekRecommendItemListener(adapter) != null) {
            NewsListAdapter.getRecommendItemListener(adapter).onItemClick(view, NewsListAdapter.RecommendViewHolder.getPosition(holder));
        }
    }
}
