/*
 * Puts a fixed gap above every item except the one at adapter position 0.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing;   // top间距

    public TopSpacingDecoration(int placeTopSpace) {
        topSpacing = placeTopSpace;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    	// 第一个item 不显示分隔线
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0;
        } else {
        	outRect.top = topSpacing;
		}
    }
}
