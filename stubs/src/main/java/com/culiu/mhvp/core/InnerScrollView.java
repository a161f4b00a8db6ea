package com.culiu.mhvp.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stands in for the scroll view page of the MagicHeaderViewPager library (served by no registry):
 * its content sits under a space as high as the header block, and its scrolling moves the header.
 */
public class InnerScrollView extends ScrollView implements b_2 {
    private final LinearLayout container;
    private MagicHeaderLayout headerLayout;
    private int index;
    private View contentView;

    public InnerScrollView(Context context) {
        this(context, null);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Makes this the page at index of the header layout. */
    public void a(MagicHeaderLayout layout, int index) {
        headerLayout = layout;
        this.index = index;
        container.addView(new HeaderSpace(getContext(), layout), 0);
        layout.registerInnerScroller(index, this);
    }

    public void setContentView(View view) {
        if (contentView != null) {
            container.removeView(contentView);
        }
        contentView = view;
        container.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (headerLayout != null) {
            headerLayout.onInnerScroll(index, t);
        }
    }

    @Override
    public void lh() {
        if (headerLayout == null) {
            return;
        }
        int offset = headerLayout.getHeaderOffset();
        // Only while the header is not all the way up, or this page is above it, must the page follow.
        if (offset < headerLayout.getHeaderScrollRange() || getScrollY() < offset) {
            scrollTo(0, offset);
        }
        headerLayout.onInnerScroll(index, getScrollY());
    }
}
