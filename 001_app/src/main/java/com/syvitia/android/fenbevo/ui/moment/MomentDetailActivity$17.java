/*
 * Hides the comment input panel on any touch and returns false, so the touched view still handles
 * the event for scrolling or clicks.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.MotionEvent;
import android.view.View;

final class MomentDetailActivity$17 implements View.OnTouchListener {
	
	final MomentDetailActivity activity;
	
	MomentDetailActivity$17(MomentDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.commentFragment != null) {
			activity.commentFragment.hideInputPanel();
		}
		return false;
	}
}
