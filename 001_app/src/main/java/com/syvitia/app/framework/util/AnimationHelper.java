/*
 * Builds two view animations: an endless one-second linear loop that sweeps a drawable's level
 * from 0 to 10000, and a quick 100 ms scale-up used as press feedback.
 */
package com.syvitia.app.framework.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public final class AnimationHelper {

    public static Animation createLevelAnimation(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Animation anim = new Animation() {
            @Override
            protected final void applyTransformation(float interpolatedTime, Transformation t) {
                // Drawable levels run from 0 to 10000; at interpolatedTime 0.5 the level is
                // round(5000.0) = 5000, and each repeat restarts at 0.
                drawable.setLevel(Math.round(10000f * interpolatedTime));
            }
        };
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        // START_ON_FIRST_FRAME makes timing begin when the animation first draws.
        anim.setStartTime(Animation.START_ON_FIRST_FRAME);
        return anim;
    }
    
    /** Play press animation */
    public static void playPressAnimation(View v) {
        if (v != null) {
            // Grows the view from 60% to full size on both axes around its own centre.
            ScaleAnimation animation = new ScaleAnimation( 
                    0.6f, 1.0f, 0.6f, 1.0f, 
                    Animation.RELATIVE_TO_SELF, 0.5f, 
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(100);
            v.startAnimation(animation);
        }
    }
}
