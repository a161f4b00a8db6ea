/*
 * Draws solid-colour dividers between RecyclerView items, with orientation 1 meaning a horizontal
 * line under each child and 0 a vertical line to its right. getItemOffsets reserves dividerSize
 * pixels on that side of every item, including the last, and onDraw paints a rectangle into that
 * space, so both depend on the same size and orientation.
 */
package com.syvitia.android.fenbevo.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerSize = 2;
    private Paint mPaint;
    private int orientation;

    /**
     * Only the values 0 and 1 are accepted; anything else throws IllegalArgumentException before
     * any field is set.
     */
    private DividerItemDecoration(Context context, int orientation) {
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
    }

    /**
     * The size is in pixels, and the colour is a colour int passed straight to the Paint.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item reserves dividerSize pixels at its bottom for orientation 1, otherwise at its right.
        super.getItemOffsets(outRect, view, parent, state);
        //留出分割线位置
        if (orientation == 1) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }


    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // orientation 1 draws a line below each child, otherwise to the right of it
        if (orientation == 1) {
            // The line spans the parent's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int childSize = parent.getChildCount();
            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts past the child's bottom margin; for a child ending at 200
                // with a margin of 8 and a size of 2, it covers 208 to 210.
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + dividerSize;
                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            int childSize = parent.getChildCount();
            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Works like the vertical case but along x: the divider starts past the right
                // margin and spans the parent's height inside its top and bottom padding.
                int left = child.getRight() + layoutParams.rightMargin;
                int right = left + dividerSize;
                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }

        }
    }
}
