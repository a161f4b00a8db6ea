/*
 * Finishes the slide-in of the ask button by clearing the fragment's buttonAnimating flag, so the
 * next large scroll may start another animation; the button was already made visible before this
 * one began.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
    final NewsAskFragment fragment;

    ShowAnimationListener(NewsAskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.buttonAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
