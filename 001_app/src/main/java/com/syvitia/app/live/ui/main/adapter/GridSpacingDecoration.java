/*
 * Spaces the cells of a GridLayoutManager grid and can paint a color band behind each row. Offsets
 * give each cell half the spacing on its inner sides and none on the outer edges, so neighboring
 * cells end up a full spacing apart. Views spanning the whole row keep the default offsets. onDraw
 * takes one cell per row, the one at edgeIndex, and fills the full list width across that cell's
 * height.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.util2.LogUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int spanCount = 1, edgeIndex = 0;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        // Integer division drops an odd pixel: spacing 9 gives 4 per side, which makes a gap of 8.
        this.halfSpacing = spacing / 2;
        edgeIndex = (com.android.igg.rtl.RtlHelper.isRtlLayout()) ? 1 : 0;
    }

    public void setDividerColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if ((lp instanceof GridLayoutManager.LayoutParams)) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) lp;
            // Only views whose span size is below spanCount get custom offsets. All others fall back to
            // the default offsets.
            if (layoutParams.getSpanSize() < spanCount) {
                int spanIndex = layoutParams.getSpanIndex();
                // With spanCount 3 and spacing 10, span 0 gets right 5, span 2 gets left 5 and
                // span 1 gets 5 on both sides, so each gap is 10.
                if (spanIndex == 0) {
                    outRect.left = 0;
                    outRect.right = this.halfSpacing;
                } else if (spanIndex == spanCount - 1) {
                    outRect.left = this.halfSpacing;
                    outRect.right = 0;
                } else {
                    outRect.left = this.halfSpacing;
                    outRect.right = this.halfSpacing;
                }
                return;
            }
        }
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Paint starts as opaque black, which is nonzero, so bands are drawn until
        // setDividerColor(0) sets a transparent value.
        if (mPaint.getColor() != 0) {
            int childCount = parent.getChildCount();
            int parentWidth = parent.getMeasuredWidth();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if ((lp instanceof GridLayoutManager.LayoutParams)) {
                    GridLayoutManager.LayoutParams rvp = (GridLayoutManager.LayoutParams) lp;
                    if (rvp.getSpanSize() < spanCount) {
                        LogUtils.debugLink("drawVertical: " + this);
                        // One matching span per row gives one band per row. onDraw paints beneath
                        // the items, so the band shows through the gaps.
                        if (rvp.getSpanIndex() == edgeIndex) {
                            c.drawRect(0, child.getTop(), parentWidth, child.getBottom(), mPaint);
                        }
                    }
                }
            }
        }
    }
}
