/*
 * Animator listener that, when its animation ends, copies the target view's final X and Y rotation
 * into the FlipTouchListener fields, so later drags and visibility checks start from the angles
 * actually reached.
 */
package com.syvitia.app.framework.lm.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FlipTouchListener$2 extends AnimatorListenerAdapter {
    final FlipTouchListener touchListener;

    public FlipTouchListener$2(FlipTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        touchListener.rotationX = touchListener.targetView.getRotationX();
        touchListener.rotationY = touchListener.targetView.getRotationY();
    }
}
