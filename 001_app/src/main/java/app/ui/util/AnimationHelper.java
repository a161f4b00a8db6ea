/*
 * Builds and starts view animations: horizontal TranslateAnimations, property animators that fade
 * a view while moving it vertically or move it horizontally, and an endlessly repeating animation
 * that drives a drawable's level. The property animators start at once and each attaches a
 * listener, either HideOnEndListener, ShowOnStartListener or MoveXAnimatorListener. The
 * TranslateAnimations and the drawable animation are only returned, so the caller has to attach
 * and start them.
 */
package app.ui.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import app.sns.moment.anim.HideOnEndListener;
import app.sns.moment.anim.ShowOnStartListener;

public class AnimationHelper {

    /**
     * Length in milliseconds of both fade-and-move animations.
     */
    private final static int DEFAULT_DURATION = 550;

    /**
     * 创建动画
     */
    public static TranslateAnimation createSlideInAnimation(long duration) {
        // X goes from the view's own position (0) to one full view width to the right (1),
        // relative to the view itself; Y does not change.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        return animation;
    }

    public static TranslateAnimation createSlideOutAnimation(long duration) {
        // The reverse of the animation above: X starts one full view width to the right and ends
        // at the view's own position.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        return animation;
    }


    public static void fadeOutAndMoveY(View view, float toY) {
        // Only end values are given, so the animator starts from the view's current alpha and y; y
        // is the absolute top coordinate within the parent.
        ObjectAnimator transAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f),
                PropertyValuesHolder.ofFloat("y", toY))
                .setDuration(DEFAULT_DURATION);
        transAnim.addListener(new HideOnEndListener(view));
        transAnim.start();
    }

    public static void fadeInAndMoveY(View view, float toY) {
        ObjectAnimator transAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f),
                PropertyValuesHolder.ofFloat("y", toY))
                .setDuration(DEFAULT_DURATION);
        transAnim.addListener(new ShowOnStartListener(view));
        transAnim.start();
    }

    public static void animateX(View view, float currentX, float toX, int duration) {
        // An explicit start value is given, so the view is placed at currentX first even if it was
        // somewhere else.
        ObjectAnimator transAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("x", currentX, toX))
                .setDuration(duration);
        transAnim.addListener(new MoveXAnimatorListener(view));
        transAnim.start();
    }

    public static Animation createDrawableAnimation(Drawable drawable) {
        // A null drawable gives null, so callers must check before starting it.
        if (drawable == null) return null;
        Animation anim = new DrawableLevelAnimation(drawable);
        // One cycle per second with a linear interpolator and infinite repeats, so the level
        // sweeps from 0 to 10000 once every 1000 ms; START_ON_FIRST_FRAME starts timing at the
        // first drawn frame.
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartTime(Animation.START_ON_FIRST_FRAME);
        return anim;
    }

}
