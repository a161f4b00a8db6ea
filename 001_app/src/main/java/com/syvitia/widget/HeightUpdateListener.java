/*
 * Applies each animated height from ExpandableTextView's toggle animation. The layout gets the
 * value as its height, and expandableText's max height is that value minus contentOffset;
 * requestLayout then applies both sizes on each frame.
 */
package com.syvitia.widget;

import android.animation.ValueAnimator;

import com.syvitia.util2.LogUtils;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ExpandableTextView view;

    HeightUpdateListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        int currHeight = animatedValue - view.contentOffset;
        LogUtils.debugLink("currHeight = " +currHeight + " animatedValue = " +animatedValue);

        view.expandableText.setMaxHeight(currHeight);

        view.getLayoutParams().height = animatedValue;

        view.requestLayout();
    }
}
