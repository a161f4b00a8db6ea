/*
 * Presents a RecyclerView list as header views, then the wrapped adapter's items, then footer
 * views, converting positions and view types between the outer list and the inner adapter. Headers
 * and footers get reserved view types, from which onCreateViewHolder finds their View. All other
 * types, and all binding, go to the inner adapter at the position minus the header count. An inner
 * observer replays the inner adapter's changes shifted past the headers. In grids a span lookup
 * gives headers and footers a full row, and in staggered grids their holders are made full span on
 * attach.
 */
package app.ui.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views before its items and footer views after them. In a
 * grid, headers and footers take the whole row; items take what {@link #getSpanSize} says.
 */
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type MIN_VALUE + i and footer j gets MIN_VALUE / 2 + j. The inner adapter's
     * own view types must stay outside these ranges, or its items would be taken for headers or
     * footers.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    public final RecyclerView.Adapter adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private GridLayoutManager.SpanSizeLookup spanLookup;
    /**
     * Stays at one until a GridLayoutManager is seen in onAttachedToRecyclerView or
     * adaptToGridLayout; only after that does a full row mean the grid's real span count.
     */
    private int spanCount = 1;

    public HeaderWrapperAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The RecyclerView observes only this wrapper, so without this observer the inner
        // adapter's own change notices would never reach the list.
        adapter.registerAdapterDataObserver(new InnerObserver());
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // Every later position moves by one, so the whole list is refreshed rather than a single
        // insert being announced.
        notifyDataSetChanged();
    }

    public void addHeader(View view) {
        addHeaderView(view);
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        addFooterView(view);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /**
     * Returns the live list; adding or removing views through it is not announced to the
     * RecyclerView, unlike addHeaderView.
     */
    public List<View> getHeadersView() {
        return headers;
    }

    public List<View> getFootersView() {
        return footers;
    }

    /** the adapter whose items stand between the headers and the footers */
    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }

    public void setHeaderVisibility(boolean visible) {
        for (View view : headers) {
            // GONE only hides the view; the header still holds its position and still counts in
            // getItemCount.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFooterVisibility(boolean visible) {
        for (View view : footers) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Headers and footers take a whole row of the grid that lays out the list. */
    public void adaptToGridLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            // A lookup given through setSpanLookup is used only if it was set before this call;
            // one set later does not reach the grid until this runs again.
            grid.setSpanSizeLookup(spanLookup != null ? spanLookup : new HeaderAdapterListener(this));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only headers and footers are given a FixedViewHolder, so only they stretch across every
        // column of a staggered grid.
        if (holder instanceof FixedViewHolder && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    public boolean isHeaderOrFooter(int position) {
        // Example with 2 headers and 3 items: positions 0 and 1 are headers, 2 to 4 are items, and
        // 5 onward are footers.
        return position < headers.size() || position >= headers.size() + adapter.getItemCount();
    }

    /** the span of the inner item at this position of the inner adapter; one cell unless overridden */
    public int getSpanSize(int position) {
        return getItemSpanSize(position);
    }

    public int getItemSpanSize(int position) {
        return 1;
    }

    public void setSpanLookup(GridLayoutManager.SpanSizeLookup lookup) {
        this.spanLookup = lookup;
    }

    public void setHeaderAdapterListener(GridLayoutManager.SpanSizeLookup lookup) {
        this.spanLookup = lookup;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            grid.setSpanSizeLookup(spanLookup != null ? spanLookup : new HeaderAdapterListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int inner = position - headers.size();
        if (inner < adapter.getItemCount()) {
            return adapter.getItemViewType(inner);
        }
        // The inner position minus the item count gives the footer index. With 2 headers and 3
        // items, position 5 has inner position 3, so its type is TYPE_FOOTER + 0.
        return TYPE_FOOTER + inner - adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header range is checked first; a type outside both ranges belongs to the inner
        // adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new FixedViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FixedViewHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap ready-made views and need no binding; items are bound at
        // their inner position.
        if (!isHeaderOrFooter(position)) {
            adapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }
    }

    /** passes the inner adapter's changes on, moved past the headers */
    private final class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A moved range is not shifted and forwarded; the whole list is refreshed instead.
            notifyDataSetChanged();
        }
    }

    /** grid spans: a whole row for headers and footers, the wrapper's span for items */
    public static class HeaderAdapterListener extends GridLayoutManager.SpanSizeLookup {
        private final HeaderWrapperAdapter wrapper;

        public HeaderAdapterListener(HeaderWrapperAdapter wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public int getSpanSize(int position) {
            // Example with span count 3 and one header: position 0 takes 3 cells, while position 1
            // asks getSpanSize(0) for the first inner item and gets 1 unless that is overridden.
            if (wrapper.isHeaderOrFooter(position)) {
                return wrapper.spanCount;
            }
            return wrapper.getSpanSize(position - wrapper.getHeaderCount());
        }
    }

    /**
     * Applies the same span rules as HeaderAdapterListener, under another name.
     */
    public static class HeaderSpanLookup extends HeaderAdapterListener {
        public HeaderSpanLookup(HeaderWrapperAdapter wrapper) {
            super(wrapper);
        }
    }
}
