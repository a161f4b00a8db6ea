/*
 * A vertical ScrollView that claims a drag only when its first child is taller than its padded
 * height. While it scrolls, it blocks parent interception and flags the attached
 * PtrClassicFrameLayout with setInterruptVertical(true). During a move it hands the gesture back
 * through resetTouch once the horizontal drift reaches SCROLL_SLOP, or once onOverScrolled has
 * reported the vertical scroll clamped at an edge. resetTouch clears those flags and the stored
 * touch state, and it also runs on up and cancel.
 */
package com.syvitia.android.fenbevo.ui.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import app.util.DisplayUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 可嵌套滚动的ScrollView
 */
public class InsideScrollView extends ScrollView {
    /**
     * Horizontal drift, converted from 20 dp to pixels, beyond which a move is treated as sideways
     * and released.
     */
    public static final int SCROLL_SLOP = DisplayUtils.dpToPx(20);
    public OnScrollChangeListener scrollListener;
    public float downX = 0;
    public float downY = 0;
    public PtrClassicFrameLayout ptrLayout;
    public boolean isOverScrolledY = false;

    public InsideScrollView(Context context) {
        super(context);
    }

    public InsideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View childView = getChildAt(0);
                int childHeight = childView != null ? childView.getMeasuredHeight() : 0;
                // Viewport height without padding. For example, 500 measured with 20 top and 20
                // bottom gives 460, so a child of 460 or less returns false and this view does not
                // take the gesture.
                int sHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
                if (sHeight >= childHeight) {
                    //如果子控件高度不足以嵌套，则父窗口接管
                    //否则将滑动事件拦截下来由自身消耗
                    return false;
                }
                requestDisallowInterceptTouchEvent(true);
                if (ptrLayout != null) {
                    ptrLayout.setInterruptVertical(true);
                }
                downX = ev.getX();
                downY = ev.getY();
                isOverScrolledY = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The clamp flag comes from the last onOverScrolled call. Giving up here returns
                // false without passing the move to the ScrollView.
                if (isOverScrolledY || (Math.abs(downX - ev.getX()) >= SCROLL_SLOP)) {
                    // 子控件已经滚到边界或者按水平方向滑动
                    // 放弃事件处理
                    try {
                        resetTouch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Recorded on each over-scroll call, so the next ACTION_MOVE sees whether scrolling has
        // hit the top or bottom edge.
        isOverScrolledY = clampedY;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public void setPrtLayout(PtrClassicFrameLayout prtLayout) {
        ptrLayout = prtLayout;
    }

    /**
     * Must run whenever this view gives up a gesture; otherwise parents stay blocked from
     * intercepting and the pull layout stays flagged as interrupted.
     */
    public final void resetTouch() {
        requestDisallowInterceptTouchEvent(false);
        if (ptrLayout != null) {
            ptrLayout.setInterruptVertical(false);
        }
        downX = 0;
        downY = 0;
        isOverScrolledY = false;
    }

    public interface OnScrollChangeListener {

    }
}
