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

    /** Moves the view to the given y (pixels) over 300 ms, starting from where it is now. */
    public static ObjectAnimator animateY(View view, float toY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", view.getY(), toY);
        animator.setDuration(300);
        animator.start();
        return animator;
    }
}
