/*
 * Measure helper that works out one measure spec from the other through an aspect ratio, for a
 * dimension whose layout size is not fixed.
 */
package app.ui.video;

import android.view.View;
import android.view.ViewGroup;

public class ViewSizer {
    /**
     * Height is checked first: if it is unset, it is derived from width; width is derived only
     * when height is fixed. Example: width spec 1000, padding 0 and ratio 2 give 500, clamped by
     * resolveSize to the incoming height spec and made EXACTLY. A ratio of 0 or less, or null
     * params, changes nothing.
     */
    public static void applyAspectRatio(LayoutSize size, float aspectRatio, ViewGroup.LayoutParams params, int widthPadding, int heightPadding) {
        if (!(aspectRatio <= 0.0f) && params != null) {
            if (isUnsetSize(params.height)) {
                size.height = View.MeasureSpec.makeMeasureSpec(View.resolveSize((int) ((((float) (View.MeasureSpec.getSize(size.width) - widthPadding)) / aspectRatio) + ((float) heightPadding)), size.height), View.MeasureSpec.EXACTLY);
            } else if (isUnsetSize(params.width)) {
                size.width = View.MeasureSpec.makeMeasureSpec(View.resolveSize((int) ((((float) (View.MeasureSpec.getSize(size.height) - heightPadding)) * aspectRatio) + ((float) widthPadding)), size.width), View.MeasureSpec.EXACTLY);
            }
        }
    }
    
    public static boolean isUnsetSize(int size) {
        // 0 and -2 (WRAP_CONTENT) both count as not fixed by the params.
        return size == 0 || size == -2;
    }
    
    /**
     * Width and height measure specs, updated in place.
     */
    public static class LayoutSize {
        public int height;
        
        public int width;
    }
}
