/*
 * Eases animation progress fast then slow with f(t) = (t-1)^5 + 1, so f(0)=0, f(0.5)=0.96875 and
 * f(1)=1.
 */
package app.widget.spinner;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        input -= 1.0f;
        return input * input * input * input * input + 1.0f;
    }
}
