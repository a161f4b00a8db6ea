/*
 * Adapts an Animation.AnimationListener to AssistBigFloatView.AnimationFinishListener: the start
 * and repeat callbacks do nothing, and only onAnimationEnd is passed on, calling the wrapped
 * listener's onAnimationFinished each time the animation ends.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final AssistBigFloatView                 mAssistBigFloatView;
    final AssistBigFloatView.AnimationFinishListener mListener;

    AnimationEndListener(AssistBigFloatView discView, AssistBigFloatView.AnimationFinishListener listener) {
        mAssistBigFloatView = discView;
        mListener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mListener.onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
