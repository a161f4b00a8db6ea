/*
 * Reserves a one-pixel strip under every item and fills it with the color read from the given
 * resource, across the list's padded width. getItemOffsets makes the room for each item; onDraw
 * paints it below each attached child except the last.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint; // 分割线画笔
    private int dividerHeight; // 分割线高度

    public ColorDividerDecoration(Context context, int resId, int orientation) {
    	dividerPaint = new Paint();
    	dividerPaint.setColor(context.getResources().getColor(resId));
    	// Fixed at one pixel and shared by the offset and the drawn rect, so the painted strip
    	// always fills exactly the reserved gap.
    	dividerHeight = 1;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short: the last attached child, which is the last one on screen rather than
        // the last adapter item, gets its gap but no paint.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            int bottom = child.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
