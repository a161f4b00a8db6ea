/*
 * Animator listener that, when its animation ends, animates the listener's targetView back to zero
 * X and Y rotation over 300 ms with a fast-out-slow-in curve.
 */
package com.syvitia.app.framework.lm.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

public final class FlipTouchListener$1 extends AnimatorListenerAdapter {
    FlipTouchListener touchListener;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        touchListener.targetView.animate().rotationX(0).rotationY(0).setDuration(300L).setInterpolator(new FastOutSlowInInterpolator()).start();
    }
}
