/*
 * Chains one stage of a view animation: when the prior animator ends, it scales the view back to
 * 1.0 over 200 ms and attaches the next listener to that new animator.
 */
package app.sns.moment.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeThenNotifyListener extends AnimatorListenerAdapter {

    private final View view;
    private final AnimatorListenerAdapter nextListener;

    public FadeThenNotifyListener(View view, AnimatorListenerAdapter listener) {
        this.view = view;
        this.nextListener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewAnimUtils.animateScaleWithListener(view, 200, nextListener, 1.0F);
    }

}
