/*
 * Blends two ARGB colors by a fraction, interpolating the RGB channels in linear light instead of
 * on the raw sRGB bytes, and exposes the two sRGB transfer-function conversions it uses.
 */
package app.ui.util;

public class ColorUtils {

    /**
     * Example: halfway (0.5) between 0xFF000000 and 0xFFFFFFFF, each channel is 0.5 in linear
     * light, which converts back to sRGB as about 0.735, or 188 (0xBC), not the 128 a byte-wise
     * blend would give.
     */
    public static int interpolateColor(float fraction, int startValue, int endValue) {
        // Each channel is shifted down, masked to 0..255 and scaled to 0..1; alpha is left as is,
        // while R, G and B are converted to linear values.
        final float startA = (float) ((startValue >> 24) & 0xff) / 255f;
        final float startR = srgbToLinear((float) ((startValue >> 16) & 0xff) / 255f);
        final float startG = srgbToLinear((float) ((startValue >> 8) & 0xff) / 255f);
        final float startB = srgbToLinear((float) (startValue & 0xff) / 255f);

        final float endA = (float) ((endValue >> 24) & 0xff) / 255f;
        final float endR = srgbToLinear((float) ((endValue >> 16) & 0xff) / 255f);
        final float endG = srgbToLinear((float) ((endValue >> 8) & 0xff) / 255f);
        final float endB = srgbToLinear((float) (endValue & 0xff) / 255f);

        // interpolate alpha
        float a = (startA + fraction * (endA - startA));
        // interpolate R
        float r = linearToSrgb(startR + fraction * (endR - startR)) * 255f;
        // interpolate G
        float g = linearToSrgb(startG + fraction * (endG - startG)) * 255f;
        // interpolate B
        float b = linearToSrgb(startB + fraction * (endB - startB)) * 255f;

        // Alpha was blended directly in the 0..1 range and is only scaled back to 0..255 here.
        a = a * 255f;

        // Packs the rounded channels into the ARGB layout; an alpha of 255 shifted by 24 makes the
        // int negative, which is the normal form of an opaque color.
        return Math.round(a) << 24 |
                Math.round(r) << 16 |
                Math.round(g) << 8 |
                Math.round(b);
    }

    public static float srgbToLinear(float s) {
        // Standard sRGB decoding: a straight line below 0.04045 and a 2.4 power curve above it.
        if (s <= 0.04045f)
            return s / 12.92f;
        else
            return (float) Math.pow(((s + 0.055f) / 1.055f), 2.4f);
    }

    public static float linearToSrgb(float s) {
        // Inverse of srgbToLinear: a straight line below 0.0031308 and a 1/2.4 power curve above
        // it.
        if (s <= 0.0031308f)
            return 12.92f * s;
        else
            return (float) (1.055f * Math.pow((s), 1.f / 2.4f) - 0.055f);

    }
}
