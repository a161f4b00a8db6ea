/*
 * Splits a horizontal gap between the columns of a GridLayoutManager so each cell loses the same
 * width, and adds a fixed gap below each item. Only items narrower than a full row are spaced;
 * others get the default offsets.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;   // 每行列数
    private int spacing;     // 列间距
    private int bottomSpacing;     // 行间距

    public GridSpacingDecoration(int spaceHor, int spaceVer, int newSpanCount) {
    	spacing = spaceHor;
    	bottomSpacing = spaceVer;
    	spanCount = newSpanCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layout = (GridLayoutManager.LayoutParams) lp;
            // Items spanning the whole row, and views without grid layout params, fall through to
            // the default offsets.
            if (layout.getSpanSize() < spanCount) {
                int index = layout.getSpanIndex(); // item 角标

                // With spacing 30 and 3 spans: index 0 gets left 0, right 20; index 1 left 10,
                // right 10; index 2 left 20, right 0. Each cell loses 20, and neighbouring gaps
                // add up to 30.
                outRect.left = spacing * index / spanCount;
                outRect.right = spacing - (index + 1) * spacing / spanCount;
                outRect.bottom = bottomSpacing;
                return;
            }
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
