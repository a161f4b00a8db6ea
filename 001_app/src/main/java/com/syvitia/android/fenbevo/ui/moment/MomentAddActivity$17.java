/*
 * On any touch, collapses the activity's bottom panel, then returns false so the touched view
 * still handles the event.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.MotionEvent;
import android.view.View;

class MomentAddActivity$17 implements View.OnTouchListener {
    final MomentAddActivity activity;

    MomentAddActivity$17(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.collapseBottomPanel();
        return false;
    }
}
