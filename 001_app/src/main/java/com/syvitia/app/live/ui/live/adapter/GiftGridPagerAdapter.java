/*
 * Pages a gift list into ViewPager pages, each a RecyclerView grid bound to its own
 * GiftListAdapter over a subList of the gifts. getCount recomputes pageCount, buildPages inflates
 * that many grids, and instantiateItem binds and attaches the grid for a position, building the
 * grids first if none exist. Compact mode puts 8 gifts on a page in 4 columns; otherwise all gifts
 * share one page in 3 columns. notifyDataSetChanged arms forceRefreshCount so getItemPosition
 * makes the pager recreate every page, which rebinds the grids with the current gifts and level.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.model.Gifts;

import java.util.ArrayList;
import java.util.List;

/**
 * 道具布局加载
 */
public final class GiftGridPagerAdapter extends GiftPagerAdapter {

    protected Context mContext;
    protected List<Gifts> gifts = new ArrayList<>();
    protected ArrayList<RecyclerView> pages = new ArrayList<>();
    protected int pageCount;
    protected GiftListAdapter.OnGiftClickListener listener;
    protected int lv = 0;
    protected int forceRefreshCount;
    /**
     * Hides the View carried by a message whose what is 100 and then forces every page to refresh;
     * any other message is ignored.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100 && msg.obj instanceof View) {
                ((View) msg.obj).setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        }
    };

    public GiftGridPagerAdapter(Context context, List<Gifts> gifts, GiftListAdapter.OnGiftClickListener listener) {
        super();
        this.gifts = gifts;
        this.mContext = context;
        this.listener = listener;
        // pageCount is still 0 here because getCount has not run yet, so no grids are built now;
        // instantiateItem builds them later when pages is empty.
        buildPages();
    }

    @Override
    public final int getCount() {
        int allGifts = gifts.size();
        int pageSize = getPageSize();
        // Ceiling division: 19 gifts in compact mode give 19 / 8 = 2, plus 1 for the remainder 3,
        // so 3 pages; non-compact gives 1 page for any non-empty list and 0 pages for an empty
        // one.
        pageCount = allGifts / pageSize + (allGifts % pageSize > 0 ? 1 : 0);
        return pageCount;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Creates one unbound grid per page counted in pageCount, so pageCount must be current before
     * this runs.
     */
    private void buildPages() {
        pages.clear();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < pageCount; i++) {
            RecyclerView rv = null;
            if (inflater != null) {
                rv = (RecyclerView) inflater.inflate(R.layout.view_gift_recycle, null);
                if (compact) {
                    rv.setLayoutManager(new GridLayoutManager(mContext, 4));
                } else {
                    rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
            }
            if (rv != null) {
                pages.add(rv);
            }
        }
    }

    private int getPageSize() {
        return compact ? 8 : Integer.MAX_VALUE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int pageSize = getPageSize();
        int start = position * pageSize;
        int end = start + pageSize;
        if (end > gifts.size()) {
            end = gifts.size();
        }
        // The subList is a view over gifts. Compact position 2 with 19 gifts spans indexes 16 to
        // 19.
        List<Gifts> giftList = this.gifts.subList(start, end);
        if (pages == null || pages.size() == 0) {
            buildPages();
        }
        RecyclerView rv = pages.get(position);
        GiftListAdapter adapter = new GiftListAdapter(mContext, giftList, listener, lv);
        rv.setAdapter(adapter);
        container.addView(pages.get(position));
        return rv;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final void setList(List<Gifts> gifts) {
        this.gifts = gifts;
        // getCount refreshes pageCount so that buildPages below inflates the right number of grids
        // for the new list.
        getCount();
        buildPages();
        notifyDataSetChanged();
    }

    @Override
    public void resetSelection() {
        // For each grid that has a selection, reports that gift as deselected, then clears the
        // selection and redraws the grid.
        if (pages != null) {
            for (int i = 0; i < pages.size(); i++) {
                GiftListAdapter adapter = (GiftListAdapter) pages.get(i).getAdapter();
                if (adapter != null && adapter.selectedPosition != -1) {
                    if (adapter.listener != null) {
                        adapter.listener.onGiftSelected(adapter.getItems().get(adapter.selectedPosition), adapter.selectedPosition, false);
                    }
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate the page; the counter allows
        // one such answer per page after each notifyDataSetChanged.
        if (forceRefreshCount > 0) {
            forceRefreshCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        // Arms one forced refresh for each current page.
        forceRefreshCount = this.getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public final void setLv(int lv) {
        this.lv = lv;
        notifyDataSetChanged();
    }
}
