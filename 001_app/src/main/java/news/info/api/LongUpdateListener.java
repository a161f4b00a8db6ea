package news.info.api;

import app.ui.recycler.BaseListAdapter;

/**
 * An item click listener that also receives a new count for an item id.
 */
public interface LongUpdateListener extends BaseListAdapter.ItemClickListener {
    void onUpdate(long id, long count);
}
