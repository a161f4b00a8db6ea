/*
 * Finishes the slide-out of the ask button: when the hide animation ends it clears the fragment's
 * buttonAnimating flag so the scroll listener may animate again, then sets the button GONE so it
 * leaves the layout.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final NewsAskFragment fragment;
    final View view;

    HideAnimationListener(NewsAskFragment fragment, View view) {
        super();
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.buttonAnimating = false;
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
