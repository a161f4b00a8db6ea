/*
 * Wraps a data adapter so that header views come before its items and footer views after them,
 * shifting each data-change notice of the inner adapter by the header count. Positions fall into
 * three bands: below getHeadSize() is a header, from the headers plus the inner count onward is a
 * footer, and the rest map to the inner position minus the header count. Each header and footer
 * gets its own view type, counted up from Integer.MIN_VALUE or Integer.MIN_VALUE / 2.
 * onCreateViewHolder maps that type back to the view, detached from any old parent, in a holder
 * that binding skips. When attached with a GridLayoutManager, the span lookup makes header and
 * footer rows fill the row.
 */
package com.chanven.lib.cptr.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the "cube" pull-to-refresh library's RecyclerAdapterWithHF (com.chanven.lib.cptr),
 * which no registry serves. Written from the app's callers: wraps a data adapter and shows header
 * views before and footer views after its items, forwarding data changes with the header offset.
 * Only the members the app calls.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private HFSpanSizeLookup spanSizeLookup;
    /** The grid the adapter is attached to, if any: a lookup set later goes to it. */
    private GridLayoutManager grid;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeader(View view) {
        if (!headers.contains(view)) {
            headers.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        if (!footers.contains(view)) {
            footers.add(view);
            notifyDataSetChanged();
        }
    }

    /** Shrunken member of the library; its callers add a spacer or header view below the items. */
    public void bD(View view) {
        addFooter(view);
    }

    /** Shrunken member of the library; its callers add a header view. */
    public void bN(View view) {
        addHeader(view);
    }

    public void removeHeader(View view) {
        if (headers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeadSize() {
        return headers.size();
    }

    public int getFootSize() {
        return footers.size();
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        return position >= headers.size() + adapter.getItemCount();
    }

    public void setSpanSizeLookup(HFSpanSizeLookup lookup) {
        this.spanSizeLookup = lookup;
        if (grid != null) {
            lookup.gridLayoutManager = grid;
            grid.setSpanSizeLookup(lookup);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER_BASE + position - headers.size() - adapter.getItemCount();
        }
        return adapter.getItemViewType(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return adapter.getItemId(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            return new FixedHolder(detach(headers.get(viewType - TYPE_HEADER_BASE)));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footers.size()) {
            return new FixedHolder(detach(footers.get(viewType - TYPE_FOOTER_BASE)));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedHolder) {
            return;
        }
        adapter.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            grid = (GridLayoutManager) manager;
            HFSpanSizeLookup lookup = spanSizeLookup != null ? spanSizeLookup : new HFSpanSizeLookup(this);
            lookup.gridLayoutManager = grid;
            grid.setSpanSizeLookup(lookup);
        }
    }

    /** Spans of an item row in a grid (header and footer rows always fill the row); 1 here. */
    public int getSpanSize(int position) {
        return 1;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static final class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /** Span lookup for a grid: header and footer rows fill the whole row, items take one span. */
    public static class HFSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        protected final RecyclerAdapterWithHF adapter;
        GridLayoutManager gridLayoutManager;

        public HFSpanSizeLookup(RecyclerAdapterWithHF adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            if (adapter.isHeader(position) || adapter.isFooter(position)) {
                return gridLayoutManager != null ? gridLayoutManager.getSpanCount() : 1;
            }
            return adapter.getSpanSize(position);
        }
    }
}
