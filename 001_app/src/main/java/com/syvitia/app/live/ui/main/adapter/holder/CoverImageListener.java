/*
 * Adapts an ImageView for Universal Image Loader with a fixed 240 by 135 target size, and clears
 * the view's background once a non-null image has been set, which removes any placeholder
 * background shown while loading.
 */
package com.syvitia.app.live.ui.main.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class CoverImageListener extends com.nostra13.universalimageloader.core.imageaware.ImageViewAware {
    int             width = 240;
    int             height = 135;

    public CoverImageListener(ImageView imageView, int w, int h) {
        super(imageView);
    }

    /**
     * Universal Image Loader reads these sizes, not the view's measured size, when it sizes the
     * decoded image.
     */
    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        super.setImageDrawableInto(drawable, view);
        if (drawable != null) {
            view.setBackgroundDrawable(null);
        }
    }

    @Override
    protected void setImageBitmapInto(Bitmap loadedBitmap, View view) {
        super.setImageBitmapInto(loadedBitmap, view);
        if (loadedBitmap != null) {
            view.setBackgroundDrawable(null);
        }
    }
}
