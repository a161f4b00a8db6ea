/*
 * Makes a list page whose first header is a HeaderSpace and whose footer holds the custom empty
 * view; a() adds both and registers the page with the layout. The holder is updated whenever the
 * adapter changes, is replaced, or the list resizes. It is shown and sized while the adapter is
 * empty, and hidden otherwise. Each scroll, and lh() on page selection, reports the content scroll
 * to the layout, which clamps it into the header offset.
 */
package com.culiu.mhvp.core;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stands in for the list page of the MagicHeaderViewPager library (served by no registry): the
 * list's first header is a space as high as the header block, its scrolling moves the header, and
 * while its adapter is empty it shows the custom empty view under that space (laid out as
 * getEmptyViewHelper() says).
 */
public class InnerListView extends ListView implements b_2 {
    private MagicHeaderLayout headerLayout;
    private int index;
    private View headerSpace;
    private final FrameLayout emptyHolder;
    private View customEmptyView;
    private final com.culiu.mhvp.core.a.a_2 emptyViewHelper = new com.culiu.mhvp.core.a.a_2();
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onInvalidated() {
            updateEmptyView();
        }
    };

    public InnerListView(Context context) {
        this(context, null);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyHolder = new FrameLayout(context);
        emptyHolder.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes this the page at index of the header layout. */
    public void a(MagicHeaderLayout layout, int index) {
        headerLayout = layout;
        this.index = index;
        headerSpace = new HeaderSpace(getContext(), layout);
        addHeaderView(headerSpace, null, false);
        addFooterView(emptyHolder, null, false);
        layout.registerInnerScroller(index, this);
    }

    public void setCustomEmptyView(View view) {
        emptyHolder.removeAllViews();
        customEmptyView = view;
        if (view != null) {
            emptyHolder.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        updateEmptyView();
    }

    public View getCustomEmptyView() {
        return customEmptyView;
    }

    public com.culiu.mhvp.core.a.a_2 getEmptyViewHelper() {
        return emptyViewHelper;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        super.setAdapter(adapter);
        updateEmptyView();
    }

    private void updateEmptyView() {
        boolean empty = adapter == null || adapter.isEmpty();
        int height = 0;
        if (empty && customEmptyView != null) {
            if (emptyViewHelper.aIr >= 0) {
                height = emptyViewHelper.aIr;
            } else if (headerLayout != null) {
                height = Math.max(0, getHeight() - headerLayout.getHeaderHeight());
            }
        }
        emptyHolder.setPadding(0, empty ? emptyViewHelper.aIs : 0, 0, 0);
        emptyHolder.setVisibility(empty ? VISIBLE : GONE);
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) emptyHolder.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            emptyHolder.setLayoutParams(lp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::updateEmptyView);
    }

    /** Pixels scrolled from the top while the header space is in view, else past the header's range. */
    private int getContentScrollY() {
        if (headerSpace == null) {
            return 0;
        }
        if (getChildCount() > 0 && getFirstVisiblePosition() == 0) {
            return -getChildAt(0).getTop();
        }
        return headerLayout.getHeaderScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // AbsListView calls this each time its items scroll.
        super.onScrollChanged(l, t, oldl, oldt);
        if (headerLayout != null) {
            headerLayout.onInnerScroll(index, getContentScrollY());
        }
    }

    @Override
    public void lh() {
        if (headerLayout == null) {
            return;
        }
        int offset = headerLayout.getHeaderOffset();
        if (offset < headerLayout.getHeaderScrollRange() || getContentScrollY() < offset) {
            setSelectionFromTop(0, -offset);
        }
        headerLayout.onInnerScroll(index, getContentScrollY());
    }
}
