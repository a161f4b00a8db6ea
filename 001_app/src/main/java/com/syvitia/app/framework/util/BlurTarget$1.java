/*
 * Image-loading listener that, once a usable bitmap arrives, marks the shared BlurTarget as
 * loading and hands the bitmap, the downscale flag and the URI to a background blur task.
 */
package com.syvitia.app.framework.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class BlurTarget$1 extends SimpleImageLoadingListener {

    final BlurTarget target;
    final boolean downscale;

    public BlurTarget$1(BlurTarget target, boolean downscale) {
        super();
        this.target = target;
        this.downscale = downscale;
    }

    @Override
    public final void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
        // Null or recycled bitmaps are skipped, and the loading flag is then left unchanged.
        if (loadedImage != null && !loadedImage.isRecycled()) {
            target.loading = true;
            bolts.Task.callInBackground(new BlurTarget$2(target, loadedImage, downscale, imageUri));
        }
    }
}
