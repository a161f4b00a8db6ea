/*
 * Listener attached to the release snap animation in FlipTouchListener. When the snap ends it
 * stores the view's settled X and Y rotation, so the next drag and visibility check use the
 * snapped angles.
 */
package com.syvitia.app.framework.lm.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FlipTouchListener$4 extends AnimatorListenerAdapter {
    final FlipTouchListener touchListener;

    FlipTouchListener$4(FlipTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 动画结束后记录当前的旋转角度
        touchListener.rotationX = touchListener.targetView.getRotationX();
        touchListener.rotationY = touchListener.targetView.getRotationY();
    }
}
