/*
 * Animation that leaves the view's transformation untouched and instead sets a drawable's level
 * from 0 to 10000 in step with the interpolated time.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class DrawableLevelAnimation extends Animation {

    public final Drawable drawable;

    public DrawableLevelAnimation(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: an interpolated time of 0.5 sets level 5000.
        drawable.setLevel(Math.round(interpolatedTime * 10000));
    }
}
