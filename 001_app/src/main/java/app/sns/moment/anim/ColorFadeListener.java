/*
 * Chains one stage of a view animation: when the prior animator ends, it tints the view's image
 * with c4 through SkinManager, then scales the view back to 1.0 over 200 ms and hands on the next
 * listener.
 */
package app.sns.moment.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.skin.core.SkinManager;

import com.syvitia.android.pelvobex.R;

public final class ColorFadeListener extends AnimatorListenerAdapter {

    private final View view;
    private final AnimatorListenerAdapter nextListener;

    public ColorFadeListener(View view, AnimatorListenerAdapter listener) {
        this.view = view;
        this.nextListener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The tint is applied while the view is still at the previous stage's scale, 0 in
        // fadeOutHighlight.
        SkinManager.getInstance().applyImageTint(view, R.color.c4);
        ViewAnimUtils.animateScaleWithListener(view, 200, nextListener, 1.0F);
    }

}
