/*
 * Adds divider space to grid-style lists and draws a strip under and to the right of each child.
 * getItemOffsets reads the span count and orientation from the parent's layout manager to decide
 * whether an item gets right space, bottom space or both. onDraw does not repeat that decision and
 * paints both strips for every attached child. The drawable's intrinsic width sets the right strip
 * and its intrinsic height the bottom strip.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.syvitia.android.pelvobex.R;

/**
 * 分割线
 * 
 * 
 */
public final class DrawableItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable dividerDrawable;  //分割线图片
    private static final int[] LIST_DIVIDER_ATTRS = new int[]{android.R.attr.listDivider}; //用来获取系统默认分割线的图片
    
    public DrawableItemDecoration(Context context, int orientation) {
    	// The divider is read from a color resource; its intrinsic size drives both the offsets
    	// and the strip sizes below.
    	dividerDrawable = context.getResources().getDrawable(R.color.transparent);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Two passes over the same attached children: the first draws the bottom strips, the
        // second the right strips.
        int size;
        int left;
        int top;
        // 底部分割线
        int childSize1 = parent.getChildCount();
        for (int i = 0; i < childSize1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            left = child.getLeft() - params.leftMargin;
            // Widened by one divider width so the bottom strip also covers the corner below the
            // right strip.
            size = child.getRight() + params.rightMargin + dividerDrawable.getIntrinsicWidth();
            top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerDrawable.getIntrinsicHeight();
            dividerDrawable.setBounds(left, top, size, bottom);
            dividerDrawable.draw(c);
        }
        // 右侧分割线
        int childSize2 = parent.getChildCount();
        for (int i = 0; i < childSize2; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            top = child.getTop() - params.topMargin;
            size = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            int right = left + dividerDrawable.getIntrinsicWidth();
            dividerDrawable.setBounds(left, top, right, size);
            dividerDrawable.draw(c);
        }
    }

    /**
     * This is the older overload; RecyclerView's default four-argument getItemOffsets calls it
     * with the item's layout position.
     */
    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    	//获取一个grid列表中的行数 列数
        int lineSize = -1;
        // lineSize stays -1 for any other manager; then neither row nor column test runs and the
        // item falls to the last branch.
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
        	lineSize = ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
        	lineSize = ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        // The adapter's full item count is used here, not the number of attached children.
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRaw = false;
        RecyclerView.LayoutManager args3 = parent.getLayoutManager();
        if (args3 instanceof GridLayoutManager) {
        	 // The last row holds childCount % lineSize items, or a full row when that is zero.
        	 // With 10 items in 3 spans the last row is position 9 only; with 9 items it is
        	 // positions 6 to 8.
        	 isLastRaw = itemPosition >= childCount - (childCount % lineSize == 0 ? lineSize : childCount % lineSize);
        } else if (args3 instanceof StaggeredGridLayoutManager) {

        	int orientation = ((StaggeredGridLayoutManager) args3).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) { //垂直方向
                isLastRaw = itemPosition >= childCount - (childCount % lineSize == 0 ? lineSize : childCount % lineSize);
            } else {  //水平方向
                // In a horizontal staggered grid the spans run down the screen, so this flags
                // every item ending a span group: with 3 spans, positions 2, 5, 8.
                isLastRaw = (itemPosition + 1) % lineSize == 0;
            }
        }
        if (isLastRaw) { //如果是最后一行, 右侧绘制分割线
            outRect.set(0, 0, dividerDrawable.getIntrinsicWidth(), 0);
        } else {
            boolean isLastColumn = false;
            RecyclerView.LayoutManager orientation1 = parent.getLayoutManager();
            if (orientation1 instanceof GridLayoutManager) {
                // With 3 spans this picks positions 2, 5, 8 as the right-hand column, so they get
                // only bottom space.
                isLastColumn = (itemPosition + 1) % lineSize == 0;
            } else if (orientation1 instanceof StaggeredGridLayoutManager) {
                int orientation2 = ((StaggeredGridLayoutManager) orientation1).getOrientation();
                if (orientation2 == StaggeredGridLayoutManager.VERTICAL) {
                    isLastColumn = (itemPosition + 1) % lineSize == 0;
                } else {
                    // With 10 items and 3 spans only position 9 passes; with 9 items, 9 - 0 leaves
                    // none.
                    isLastColumn = itemPosition >= childCount - childCount % lineSize;
                }
            }
            if (isLastColumn) {   //如果是最后一列(GridLayoutManager 最后一个元素, StaggeredGridLayoutManager 最后一列的元素), 底部绘制分割线.
                outRect.set(0, 0, 0, dividerDrawable.getIntrinsicHeight());
            } else {              //(GridLayoutManager StaggeredGridLayoutManager) 剩余元素, 底部和右侧绘制分割线.
                // Also reached by linear managers, where lineSize is -1 and both flags stay false.
                outRect.set(0, 0, dividerDrawable.getIntrinsicWidth(), dividerDrawable.getIntrinsicHeight());
            }
        }
    }
}
