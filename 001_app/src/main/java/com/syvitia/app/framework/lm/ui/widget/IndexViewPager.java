/*
 * A ViewPager whose swiping can be turned off. With canScroll false, both touch hooks return
 * false, so the pager neither intercepts nor handles drags while touches still reach its children.
 * setCurrentItem still changes pages in code.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *
 * 是否支持滑动
 * 
 */
public class IndexViewPager extends ViewPager {
	private boolean canScroll = true;

	public IndexViewPager(Context context) {
		super(context);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean ss) {
		this.canScroll = ss;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (canScroll)
			return super.onTouchEvent(ev);
		else
			return false;
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here leaves child views free to receive the whole gesture.
		if (canScroll)
			return super.onInterceptTouchEvent(ev);
		else
			return false;
	}
}
