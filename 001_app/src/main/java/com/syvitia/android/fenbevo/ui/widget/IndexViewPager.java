/*
 * A ViewPager whose user swiping can be switched off with setCanScroll. When it is off, both touch
 * interception and touch handling return false, so the pager neither takes drags from its children
 * nor moves by itself. setCurrentItem still changes the page from code.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IndexViewPager extends ViewPager {

	/**
	 * Starts as true, so the pager behaves like a normal ViewPager until setCanScroll(false) is
	 * called.
	 */
	private boolean canScroll = true;

	public IndexViewPager(Context context) {
		super(context);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (canScroll)
			return super.onTouchEvent(ev);
		return false;
	}

	@Override
	public final void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here leaves every event to the child views when scrolling is disabled.
		if (canScroll)
			return super.onInterceptTouchEvent(ev);
		return false;
	}
}
