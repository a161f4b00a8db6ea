package com.culiu.mhvp.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stands in for the header layout of the MagicHeaderViewPager library (com.culiu.mhvp), which no
 * registry serves. Written from the app's callers: a frame whose subclass adds the pager (lp())
 * and the tabs (a(LinearLayout)); above the pager lies the header block, the caller's header
 * views (aHH) over the tabs. The pages are inner scrollers (InnerScrollView, InnerListView) that
 * leave the header block's height free at their top; as the current page scrolls, the header
 * block moves up with it until only the tabs (less aHK) are left, and the header scroll listener
 * hears the offset.
 */
public abstract class MagicHeaderLayout extends FrameLayout {

    /** Hears the header's offset (pixels scrolled up) as the current page scrolls. */
    public interface a_2 {
        void cz(int verticalOffset);
    }

    /** The caller's header views, above the tabs. */
    public final LinearLayout aHH;
    /**
     * Added to the distance the header moves up (the height of aHH); a negative value keeps that
     * much of the header in view, for example under a title bar.
     */
    public int aHK;
    /** The inner scrollers by page index. */
    protected final SparseArray<b_2> aHV = new SparseArray<>();

    private final LinearLayout headerBlock;
    private View tabsArea;
    private a_2 headerScrollListener;
    private int headerOffset;

    public MagicHeaderLayout(Context context) {
        this(context, null);
    }

    public MagicHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lp();
        headerBlock = new LinearLayout(context);
        headerBlock.setOrientation(LinearLayout.VERTICAL);
        aHH = new LinearLayout(context);
        aHH.setOrientation(LinearLayout.VERTICAL);
        headerBlock.addView(aHH, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        a(headerBlock);
        addView(headerBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Creates the pager of the pages and adds it to this layout. */
    protected abstract void lp();

    /** Adds the tabs to the header block, under the header views. */
    protected abstract void a(LinearLayout container);

    /** The index of the page now shown. */
    public abstract int getCurrentInnerScrollerIndex();

    public void setTabsArea(View tabs) {
        tabsArea = tabs;
    }

    public View getTabsArea() {
        return tabsArea;
    }

    public void setOnHeaderScrollListener(a_2 listener) {
        headerScrollListener = listener;
    }

    /** Height of the header block: the header views and the tabs. */
    public int getHeaderHeight() {
        return headerBlock.getMeasuredHeight();
    }

    /** How far the header block moves up at most. */
    public int getHeaderScrollRange() {
        return Math.max(0, aHH.getMeasuredHeight() + aHK);
    }

    /** How far the header block has moved up. */
    public int getHeaderOffset() {
        return headerOffset;
    }

    /** Called by an inner scroller when it is set up for the page at index. */
    public void registerInnerScroller(int index, b_2 scroller) {
        aHV.put(index, scroller);
    }

    /** Called by the inner scroller of page index when its content has scrolled to scrollY. */
    public void onInnerScroll(int index, int scrollY) {
        if (index != getCurrentInnerScrollerIndex()) {
            return;
        }
        int offset = Math.min(Math.max(scrollY, 0), getHeaderScrollRange());
        if (offset != headerOffset) {
            headerOffset = offset;
            headerBlock.setTranslationY(-offset);
            if (headerScrollListener != null) {
                headerScrollListener.cz(offset);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header block is measured first, so the pages' top space can take its height.
        measureChild(headerBlock, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
