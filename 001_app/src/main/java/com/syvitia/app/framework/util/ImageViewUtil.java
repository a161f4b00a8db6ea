package com.syvitia.app.framework.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image view helpers (the live profile's level badges).
 */
public final class ImageViewUtil {
    private ImageViewUtil() {
    }

    /** Shows the drawable in the view; null clears it. */
    public static void setImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
