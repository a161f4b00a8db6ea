package app.ui.recycler;

import android.support.v7.widget.RecyclerView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;

/**
 * Watches the adapter a WrapRecyclerView wraps and shows or hides the list's empty view whenever
 * the items change.
 */
public class WrapRecyclerViewDataObserver extends RecyclerView.AdapterDataObserver {
    private final WrapRecyclerView recyclerView;

    public WrapRecyclerViewDataObserver(WrapRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        WrapRecyclerView.refreshEmptyView(recyclerView);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        WrapRecyclerView.refreshEmptyView(recyclerView);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        WrapRecyclerView.refreshEmptyView(recyclerView);
    }
}
