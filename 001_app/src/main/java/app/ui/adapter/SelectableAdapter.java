/*
 * Adds a set of selected keys to a RecyclerView list adapter, along with helpers that find the
 * on-screen holder of an item. Keys of type K are held apart from the items. Only the AndRefresh
 * variants redraw the list after changing the selection.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import album.media.ConcurrentSet;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public abstract class SelectableAdapter<T, VH extends RecyclerView.ViewHolder, K> extends BaseListAdapter<T, VH> {
    private ConcurrentSet<K> selection = new ConcurrentSet<>();

    /**
     * findHolder calls matches with the search key first and each list item second.
     */
    public interface Matcher2<T,K> {
        boolean matches(T key, K data);
    }

    public SelectableAdapter(Context context){
        super(context);
    }

    public boolean hasSelection(){
        return selection.hasItems();
    }

    /**
     * Scans the items in order and returns the holder of the first match, or null when nothing
     * matches or the match has no visible row.
     */
    public VH findHolder(RecyclerView recyclerView, K key, Matcher2<K, T> matcher){
        if(items == null || items.isEmpty() || matcher == null) return null;
        for(int i=0; i < items.size(); i++){
            if(matcher.matches(key, items.get(i))){
                return getHolderAt(recyclerView, i);
            }
        }
        return null;
    }

    public VH getHolderAt(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return null;
        if(layoutManager instanceof LinearLayoutManager) {
            // Converts the adapter position to a child index by subtracting the first visible
            // position: position 7 with first visible 5 gives child 2. Rows above the screen give
            // a negative index and return null.
            int tag = position - ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (tag >= 0) {
                View view = recyclerView.getChildAt(tag);
                if (view != null && recyclerView.getChildViewHolder(view) != null) {
                    //noinspection unchecked
                    return (VH) recyclerView.getChildViewHolder(view);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public void addSelection(K key) {
        selection.add(key);
    }

    public void addSelectionAndRefresh(K key) {
        selection.add(key);
        notifyDataSetChanged();
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public void removeSelection(K key) {
        selection.remove(key);
    }

    public void removeSelectionAndRefresh(K key) {
        selection.remove(key);
        notifyDataSetChanged();
    }
}
