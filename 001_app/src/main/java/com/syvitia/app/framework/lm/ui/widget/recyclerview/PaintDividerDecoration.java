/*
 * Draws solid dividers of a given size and color with anti-aliased fill. In VERTICAL mode each
 * item gets a strip beside it (right side, or left in RTL), spanning the parent's padded height;
 * in HORIZONTAL mode a strip below it, spanning the padded width. getItemOffsets reserves the
 * space and onDraw paints into it.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * final分割线类
 * 设置了分割线类型、分割线大小(长度)、画笔、是否渲染最后一个子空间的底部分割线
 */
public final class PaintDividerDecoration extends RecyclerView.ItemDecoration {
    private static final String INVALID_PARAMETER = "请输入正确的参数！";
    /**
     * Replaced by the size passed to the public constructor.
     */
    private int dividerSize = 2;
    private Paint mPaint;
    /**
     * Read only in the HORIZONTAL branch of onDraw; setting it false stops the last adapter item's
     * strip from showing.
     */
    public boolean drawLastDivider = true;

    private int mOrientation;

    /**
     * Rejects any orientation other than LinearLayoutManager's two constants, so mOrientation is
     * always one of them.
     */
    private PaintDividerDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL &&
                orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(INVALID_PARAMETER);
        }
        mOrientation = orientation;
    }

    public PaintDividerDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // VERTICAL reserves side space, not bottom space: the left edge when RtlHelper reports an
        // RTL layout, otherwise the right edge.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            if (com.android.igg.rtl.RtlHelper.isRtlLayout()) {
                outRect.set(dividerSize, 0, 0, 0);
            } else {
                outRect.set(0, 0, dividerSize, 0);
            }
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Each strip sits just past the child's right margin (left margin in RTL) and spans the parent's padded height.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            int top = parent.getPaddingTop();
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Despite its name this is the strip's left edge and left is its right edge. With
                // size 2, a child ending at x=100 gets 100 to 102; in RTL a child starting at x=50
                // gets 48 to 50.
                int right = com.android.igg.rtl.RtlHelper.isRtlLayout()
                        ? child.getLeft() - params.leftMargin - dividerSize
                        : child.getRight() + params.rightMargin;
                int left = right + dividerSize;
                if (mPaint != null) {
                    c.drawRect(right, top, left, bottom, mPaint);
                }
            }
        } else {
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // 跳过最后一个子View
                if (!drawLastDivider && parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                    // Only reached for the last adapter item (state.getItemCount() - 1) when
                    // drawLastDivider is false; top equals bottom, so the rect has zero height and
                    // nothing shows.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top;
                    if (mPaint != null) {
                        c.drawRect(left, top, right, bottom, mPaint);
                    }
                } else {
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + dividerSize;
                    if (mPaint != null) {
                        c.drawRect(left, top, right, bottom, mPaint);
                    }
                }
            }
        }
    }
}
