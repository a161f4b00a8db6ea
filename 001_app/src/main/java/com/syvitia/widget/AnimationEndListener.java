/*
 * Clears ExpandableTextView's isAnimating flag when a height animation ends, so that view stops
 * swallowing child touches and its collapse step and onMeasure again refresh contentOffset and
 * minHeight from settled sizes.
 */
package com.syvitia.widget;

import android.animation.Animator;

final class AnimationEndListener implements Animator.AnimatorListener {

    final ExpandableTextView view;

    AnimationEndListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.isAnimating = false;
    }
}
