/*
 * GridView that measures to its full content height and never scrolls, with an option to ignore
 * touches entirely.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 不会滚动的gridview
 *
 */
public class NoScrollGridView extends GridView {
    private boolean itemClickable = true; // 是否可以点击grid的item

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid report the height of all its rows. The
        // shift keeps the size inside the 30 bits a MeasureSpec has for it.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setItemClickable(boolean itemClickable){
        this.itemClickable = itemClickable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are consumed before they reach the grid, so it cannot scroll. Other events
        // pass through only while items are clickable.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }

        if(itemClickable) {
            return super.dispatchTouchEvent(ev);
        }else{
            return false;
        }
    }
}
