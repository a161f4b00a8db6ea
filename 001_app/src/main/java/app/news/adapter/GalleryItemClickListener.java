/*
 * Forwards a click on a gallery row to the adapter's item click listener, passing the position the
 * row saved at its last bind; the click is dropped while no listener is set.
 */
package app.news.adapter;

import android.view.View;

public class GalleryItemClickListener implements View.OnClickListener {

    public final NewsListAdapter.GalleryViewHolder holder;
    public final NewsListAdapter adapter;

    public GalleryItemClickListener(NewsListAdapter.GalleryViewHolder holder, NewsListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (NewsListAdapter.peekGalleryItemListener(adapter) != null) {
            NewsListAdapter.getGalleryItemListener(adapter).onItemClick(v, NewsListAdapter.GalleryViewHolder.getPosition(holder));
        }
    }
}
