/*
 * Touch handler that hides the comment panel through commentSentListener whenever the comment
 * bottom fragment is visible. It returns false, so the touch is not consumed and still reaches the
 * view.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.MotionEvent;
import android.view.View;

final class TimeLineTouchListener implements View.OnTouchListener {
    TimeLineTouchListener(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.fragment.commentBottomFragment != null && this.fragment.commentBottomFragment.isVisible() && fragment.commentSentListener != null) {
            fragment.commentSentListener.hideCommentPanel();
        }
        return false;
    }
}
