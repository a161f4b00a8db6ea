/*
 * Item click listener that also receives a count update for a long id.
 */
package news.info.api;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public interface LongUpdateListener extends BaseListAdapter.ItemClickListener {
    void onUpdate(long id, long count);
}
