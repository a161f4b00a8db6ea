/*
 * A RecyclerView that wraps any plain adapter it is given in a HeaderWrapperAdapter, so header and
 * footer views can be added before or after the adapter is set, and that shows a separate empty
 * view in place of the list when the adapter has no items. Headers and footers added before
 * setAdapter are held in two lists and moved into the wrapper when it is built. setLayoutManager
 * records whether a grid layout is in use, and setAdapter reads that flag, so the layout manager
 * must be set first for the wrapper to adapt to a grid. The header and footer queries and
 * visibility setters throw until an adapter has been set.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import app.ui.recycler.HeaderWrapperAdapter;
import app.ui.recycler.WrapRecyclerViewDataObserver;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerView extends RecyclerView {
    /**
     * Shown instead of the list when the adapter has no items; null disables the swap.
     */
    public View emptyView;
    public HeaderWrapperAdapter headerFooterAdapter;

    /**
     * Holds headers added while no adapter is set; setAdapter drains it only when it wraps a plain
     * adapter itself.
     */
    public ArrayList<View> headerViews = new ArrayList<View>(2);
    public ArrayList<View> footerViews = new ArrayList<View>(2);

    /**
     * Set to true by setLayoutManager and read only in setAdapter; nothing here sets it back to
     * false.
     */
    public boolean isGridLayout;

    /**
     * Registered on the inner adapter, not the wrapper, each time setAdapter runs.
     */
    public final AdapterDataObserver dataObserver = new WrapRecyclerViewDataObserver(this);

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static HeaderWrapperAdapter getHeaderFooterAdapter(WrapRecyclerView recyclerView) {
        return recyclerView.headerFooterAdapter;
    }

    public static void refreshEmptyView(WrapRecyclerView recyclerView) {
        recyclerView.updateEmptyState();
    }

    public final void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            // getAdapter is overridden to return the wrapper, so this is the wrapper's count; for
            // example a count of 0 shows the empty view and hides the list, and any other count
            // does the reverse.
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    /**
     * Check to see if it is at the bottom of the list
     */
    public boolean isAtBottom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return !canScrollVertically(1);
        } else {
            // For example, an extent of 800 plus an offset of 1200 against a range of 2000 counts
            // as at the bottom.
            return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange();
        }
    }

    /**
     * Add extra footer view
     */
    public void addFooterView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        // With no adapter yet the view is buffered and later moved into the wrapper; after that it
        // goes straight to the wrapper.
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            footerViews.add(view);
        } else {
            adapter.addFooterView(view);
        }
    }

    /**
     * Add extra header view
     */
    public void addHeaderView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            headerViews.add(view);
        } else {
            adapter.addHeaderView(view);
        }
    }

    /**
     * @return whether the list can scroll in the given direction; scrolling up also
     * requires the first child to start above the top edge
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // Zero and negative directions mean up; a first child at top 0 blocks scrolling up even if
        // the base check allows it, while a top of -5 allows it. With no child, only the base
        // check decides.
        if (direction < 1) {
            return super.canScrollVertically(direction)
                    && (getChildAt(0) == null || getChildAt(0).getTop() < 0);
        }
        return super.canScrollVertically(direction);
    }

    /**
     * @return {@code true} if the list is at top
     */
    public boolean isAtTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return !canScrollVertically(-1);
        } else {
            return computeVerticalScrollOffset() == 0;
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int getFootersCount() {
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            // Reads the wrapper's own count, not the buffered footerViews list.
            throw new IllegalStateException("You must set a adapter before!");
        }
        return adapter.getFooterCount();
    }

    public List<View> getFootersView() {
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        return adapter.getFootersView();
    }

    public int getHeadersCount() {
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        return adapter.getHeaderCount();
    }

    public List<View> getHeadersView() {
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        return adapter.getHeadersView();
    }

    /**
     * Get wrapped adapter
     */
    public Adapter getWrappedAdapter() {
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        // Returns the adapter that was wrapped, or whatever the passed-in wrapper holds.
        return headerFooterAdapter.getWrappedAdapter();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        // An adapter that is already a wrapper is used as it is, and the buffered header and
        // footer lists are left untouched.
        if (adapter instanceof HeaderWrapperAdapter) {
            headerFooterAdapter = (HeaderWrapperAdapter) adapter;
            super.setAdapter(adapter);
        } else {
            headerFooterAdapter = new HeaderWrapperAdapter(adapter);
            if (headerViews.size() > 0) {
                for (View view : headerViews) {
                    headerFooterAdapter.addHeaderView(view);
                }
                // Cleared so the same views are not added again on a later setAdapter call.
                headerViews.clear();
            }
            if (footerViews.size() > 0) {
                for (View view : footerViews) {
                    headerFooterAdapter.addFooterView(view);
                }
                footerViews.clear();
            }
            super.setAdapter(headerFooterAdapter);
        }
        // Only applies if setLayoutManager with a grid layout ran before this call.
        if (isGridLayout) {
            headerFooterAdapter.adaptToGridLayout(this);
        }
        // onChanged runs at once so the observer's work happens for the current data without
        // waiting for a change.
        getWrappedAdapter().registerAdapterDataObserver(dataObserver);
        dataObserver.onChanged();

        // Runs after the wrapper is installed so the item count comes from the new adapter.
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Updates visibility at once, but only if an adapter is already set.
        updateEmptyState();
    }

    public void setFooterVisibility(boolean isVisible) {
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        adapter.setFooterVisibility(isVisible);
    }

    public void setHeaderVisibility(boolean isVisible) {
        HeaderWrapperAdapter adapter = headerFooterAdapter;
        if (adapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        adapter.setHeaderVisibility(isVisible);
    }

    /**
     * Set layout manager
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Both grid managers set the flag; any other manager leaves its earlier value.
        if (layout instanceof GridLayoutManager) {
            isGridLayout = true;
        } else if (layout instanceof StaggeredGridLayoutManager) {
            isGridLayout = true;
        }
    }

    @Override
    public HeaderWrapperAdapter getAdapter() {
        // Returns the wrapper rather than the inner adapter, or null before setAdapter.
        return headerFooterAdapter;
    }
}
