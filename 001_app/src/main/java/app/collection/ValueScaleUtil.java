/*
 * Converts by a factor of 100000: unscaleValue turns 250000 into 2 and keeps anything below
 * 100000, and scaleValue multiplies by 100000 only when scale is false.
 */
package app.collection;

public class ValueScaleUtil {

    public static int unscaleValue(int value) {
        if (value < 100000) {
            return value;
        }
        return value / 100000;
    }

    public static int scaleValue(boolean scale, int value) {
        if (scale) {
            return value;
        }
        return value * 100000;
    }

    public static boolean isUnscaled(int value) {
        return value < 100000;
    }
}
