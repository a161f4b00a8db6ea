/*
 * An animator listener that turns one circular reveal into an endless open-close cycle on the same
 * view. When a run ends, it waits 80 ms, makes the view visible and starts the opposite direction.
 * After a closing run it first hides the view for that pause.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.animation.Animator;
import android.view.View;

import com.syvitia.util2.LogUtils;

final class CardView$2 implements Animator.AnimatorListener {
    final CardView cardView;
    final boolean reverse;
    final View revealView;

    CardView$2(CardView cardView, boolean reverse, View revealView) {
        this.cardView = cardView;
        this.reverse = reverse;
        this.revealView = revealView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if(!this.reverse) {
            this.revealView.setVisibility(View.GONE);
        }

        // Each new run gets a fresh listener from startCircularRevealAnimator. The cycle continues
        // until that method removes the listeners from the running animator.
        this.revealView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                revealView.setVisibility(View.VISIBLE);
                try {
                    cardView.startCircularRevealAnimator(revealView, !reverse);
                } catch (Exception e) {
                    LogUtils.errorLink("startCircularevealAnimator " + e.getMessage());
                }
            }
        }, 80L);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
