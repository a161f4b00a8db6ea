/*
 * Starts alpha and scale property animations on views and keeps the latest animator in a view tag
 * so it can be cancelled. Composite effects chain listeners, where each stage's end listener
 * starts the next animator, and that animator replaces the tagged one.
 */
package app.sns.moment.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.syvitia.android.pelvobex.R;

public class ViewAnimUtils {

    /**
     * One animator is kept per view. Each new start overwrites the tag, so cancelAnimation reaches
     * only the most recently started stage.
     */
    public static void setRunningAnimator(View view, ObjectAnimator animator) {
        if(view != null){
            view.setTag(R.id.moment_anim_utils_tag_anim, animator);
        }
    }

    public static ObjectAnimator getRunningAnimator(View view) {
        ObjectAnimator animator = null;
        if(view != null){
            Object tag = view.getTag(R.id.moment_anim_utils_tag_anim);
            // instanceof is false for a null or foreign tag, so either case yields null.
            if(tag instanceof ObjectAnimator){
                animator = (ObjectAnimator) tag;
            }
        }
        return animator;
    }

    public static void cancelAnimation(View view) {
        ObjectAnimator animator = getRunningAnimator(view);
        if (animator != null) {
            // On Android, cancel also calls onAnimationEnd, so end listeners such as
            // HideOnEndListener or a chained stage still run.
            animator.cancel();
        }
    }

    public static void animateAlpha(View view, long duration, float... values) {
        animateAlphaWithListener(view, duration, null, values);
    }

    public static void animateAlphaWithListener(View view, long duration, Animator.AnimatorListener listener, float... values) {
        // With a single value, the animator runs from the view's current alpha to that value; for
        // example, fadeOut goes from the current alpha to 0.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("alpha", values)
        );
        animator.setDuration(duration);
        if(listener != null){
            animator.addListener(listener);
        }
        setRunningAnimator(view, animator);
        animator.start();
    }


    public static void fadeIn(View view) {
        animateAlphaWithListener(view, 500, new ShowOnStartListener(view), 1.0F);
    }

    public static void fadeOut(View view) {
        animateAlphaWithListener(view, 500, new HideOnEndListener(view), 0.0F);
    }


    public static void animateScale(View view, long duration, float... values) {
        animateScaleWithListener(view, duration, null, values);
    }

    /**
     * The same values drive scaleX and scaleY, so the view scales uniformly.
     */
    public static void animateScaleWithListener(View view, long duration, Animator.AnimatorListener listener, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", values),
                PropertyValuesHolder.ofFloat("scaleY", values)
        );
        animator.setDuration(duration);
        if(listener != null){
            animator.addListener(listener);
        }
        setRunningAnimator(view, animator);
        animator.start();
    }

    /**
     * Listeners are built innermost first. The view shrinks to 0 in 200 ms, FadeThenNotifyListener
     * grows it to 1 in 200 ms, and PulseEndListener then pulses for 1000 ms, about 1.4 s in total.
     */
    public static void pulseThenFadeIn(View view) {
        AnimatorListenerAdapter listener = new PulseEndListener(view);
        listener = new FadeThenNotifyListener(view, listener);
        animateScaleWithListener(view, 200, listener, 0.0F);
    }

    public static void fadeOutHighlight(View view) {
        AnimatorListenerAdapter listener = new PulseEndRestartListener(view);
        // Same timing as pulseThenFadeIn, but ColorFadeListener tints the image c4 while the view
        // is at scale 0, before it grows back.
        listener = new ColorFadeListener(view, listener);
        animateScaleWithListener(view, 200, listener, 0.0F);
    }


}
