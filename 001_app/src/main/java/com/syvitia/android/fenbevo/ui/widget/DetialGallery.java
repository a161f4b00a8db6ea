/*
 * Gallery that turns a fling into a single arrow-key step, so a swipe of any speed moves by one
 * item: swiping right sends DPAD_LEFT, swiping left sends DPAD_RIGHT. Returning true means
 * Gallery's own fling scrolling is not run.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class DetialGallery extends Gallery{

	public DetialGallery(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		onKeyDown(e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT,null);  
		return true;
	}
	
	
}
