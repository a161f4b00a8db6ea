/*
 * When the prior animation ends, runs a one-second scale pulse on both axes through 1.2, 1.0, 1.2
 * and 1.0, with no further listener.
 */
package app.sns.moment.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PulseEndListener extends AnimatorListenerAdapter {

    private final View view;

    public PulseEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewAnimUtils.animateScale(view, 1000L,  1.2F, 1.0F,  1.2F, 1.0F);
    }

}
