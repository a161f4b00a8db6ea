/*
 * ListView that, when its adapter has rows, measures against the largest AT_MOST height a
 * MeasureSpec can carry, (1 << 29) - 1. It therefore takes the full height of all rows instead of
 * scrolling. With no rows, the parent's spec is used as given.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FixedHeightListView extends ListView {
	
	public FixedHeightListView(Context context) {
		super(context);
	}
	
	public FixedHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public FixedHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, getAdapter().getCount() > 0 ? MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST) : heightMeasureSpec);
		
	}
}
