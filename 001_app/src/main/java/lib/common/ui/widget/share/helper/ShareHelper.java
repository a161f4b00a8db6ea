package lib.common.ui.widget.share.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Reads the size a view is given in its layout XML.
 */
public class ShareHelper {
    private static final int[] SIZE_ATTRS = {android.R.attr.layout_width, android.R.attr.layout_height};

    /**
     * {width, height} in pixels when the layout gives both as fixed dimensions; null when either
     * is missing or is match_parent/wrap_content.
     */
    public static int[] readIntArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, SIZE_ATTRS);
        try {
            int width = a.getLayoutDimension(0, 0);
            int height = a.getLayoutDimension(1, 0);
            if (width <= 0 || height <= 0) {
                return null;
            }
            return new int[]{width, height};
        } finally {
            a.recycle();
        }
    }
}
