package lib.base.widget.effect.anim;

import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimationUtil {

    private AnimationUtil() {
    }

    /** Slides the view along x from one offset to another (pixels) over the given time (ms). */
    public static ObjectAnimator animateTranslationX(View view, float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }
}
