/*
 * Update listener that, on each animation frame, copies the target view's current X and Y rotation
 * into the FlipTouchListener fields and calls updateVisibility(2), so the front and back views
 * swap while the view turns.
 */
package com.syvitia.app.framework.lm.ui.anim;

import android.animation.ValueAnimator;

public final class FlipTouchListener$3 implements ValueAnimator.AnimatorUpdateListener {
    final FlipTouchListener touchListener;
    final int mode;

    public FlipTouchListener$3(FlipTouchListener touchListener, int mode) {
        this.touchListener = touchListener;
        this.mode = 2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        touchListener.rotationX = touchListener.targetView.getRotationX();
        touchListener.rotationY = touchListener.targetView.getRotationY();
        touchListener.updateVisibility(2);
    }
}
