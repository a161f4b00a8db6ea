/*
 * NestedScrollView that takes vertical scrolls and flings from a nested child for itself until its
 * own scroll offset reaches stopDistance. Below that offset, onNestedPreScroll moves this view and
 * marks the whole dy as consumed before the normal nested handling runs, and onNestedPreFling
 * flings this view instead. With the default of 0, both checks pass only for a negative offset.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class CustomNestedScrollView extends NestedScrollView {

    // 停止距离，当距离离顶部高度还有该值是停止滚动，并滚到指定位置stopDistanc
    public int stopDistance = 0;

    public CustomNestedScrollView(Context context) {
        this(context, null);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    public int getStopDistance() {
        return stopDistance;
    }

    public void setStopDistance(int stopDistance) {
        this.stopDistance = stopDistance;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        // With stopDistance 300, scrollY 250 and dy 80, 250 + 80 exceeds 300, so the view stops at
        // 300 instead of 330. With dy 30, it scrolls by 30 to 280.
        if (getScrollY() < stopDistance) {
            // 如果当前ScrollView的距离顶部距离小于距离，那么ScrollView自己滚动这一段距离
            consumed[1] = dy;
            if (getScrollY() + dy > stopDistance) {
                // 滚动到达停止位置
                scrollTo(0, stopDistance);
            } else {
                scrollBy(0, dy);
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Below stopDistance this view flings with the vertical velocity, and returning true
        // claims the fling.
        if (getScrollY() < stopDistance) {
            fling((int) velocityY);
            return true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

}
