/*
 * Small stateless float formulas for ratios and for mapping values between scaled and unscaled
 * coordinates. Each method is a single expression with no bounds checks.
 */
package cropper.geometry;

import android.graphics.Rect;

public class ScaleMath {
    public static float aspectRatio(Rect rect) {
        // A 400x200 rect gives 2.0. A zero height gives infinity or NaN under float division, not
        // an exception.
        return (float) rect.width() / (float) rect.height();
    }

    public static float ratioOf(float x1, float y1, float x2, float y2) {
        return (x2 - x1) / (y2 - y1);
    }

    public static float interpolate(float start, float origin, float end, float scale) {
        return (end - start) / scale + origin;
    }

    public static float offsetFrom(float from, float base, float to, float factor) {
        return base - factor * (to - from);
    }

    public static float scaleFrom(float from, float base, float to, float factor) {
        return from + factor * (to - base);
    }

    public static float inverseScale(float from, float base, float to, float factor) {
        return to - (base - from) / factor;
    }

    public static float divideDelta(float from, float to, float divisor) {
        return (to - from) / divisor;
    }

    public static float scaleDelta(float from, float to, float factor) {
        return factor * (to - from);
    }
}
