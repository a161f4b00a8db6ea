/*
 * Hides the comment input's keyboard on every touch when a comment fragment exists. It returns
 * false so the touched view still handles the event itself.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.MotionEvent;
import android.view.View;

final class MomentDetailActivity$24 implements android.view.View.OnTouchListener {

    final MomentDetailActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.commentFragment != null)
            activity.commentFragment.hideKeyboard();
        return false;
    }


    MomentDetailActivity$24(MomentDetailActivity detailActivity) {
        activity = detailActivity;
    }
}
