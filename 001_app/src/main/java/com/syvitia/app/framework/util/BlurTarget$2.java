/*
 * Blurs a loaded bitmap in the background and hands the result back to the shared BlurTarget.
 * doInBackground produces a blurred RGB_565 copy, or null when the blur fails. onPostResult clears
 * the loading flag, then caches and shows the copy, or recycles it if the target was cancelled
 * meanwhile.
 */
package com.syvitia.app.framework.util;

import android.graphics.Bitmap;

import app.parse.util.BitmapBlur;
import com.syvitia.im.core.thread.ResultTask;
import com.nostra13.universalimageloader.core.ImageLoader;

final class BlurTarget$2 extends ResultTask {

    final BlurTarget target;
    final boolean downscale;
    final String imageUri;

    BlurTarget$2(BlurTarget target, Bitmap param, boolean downscale, String imageUri) {
        super(param);
        this.target = target;
        this.downscale = downscale;
        this.imageUri = imageUri;
    }

    @Override
    protected final void onPostResult(Object param) {
        Bitmap modified = (Bitmap) param;
        target.loading = false;
        if (!target.cancelled) {
            // The URI with a _blur suffix keys the blurred copy apart from the original image in
            // the memory cache.
            ImageLoader.getInstance().getMemoryCache().put(imageUri + "_blur", modified);
            target.imageView.setImageBitmap(modified);
        } else if (modified != null) {
            modified.recycle();
        }
    }

    @Override
    protected final Object doInBackground(Object param) {
        Bitmap src = (Bitmap) param;
        int width = src.getWidth();
        int height = src.getHeight();
        if (downscale) {
            // Integer halving turns a 301x200 source into a 150x100 target, which is then blurred
            // with a scale of 2.
            width /= 2;
            height /= 2;
        }
        Bitmap modified = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        if (BitmapBlur.blurBitmapInto(src, modified, 12, downscale ? 2.0f : 1.0f, true)) {
            return modified;
        }
        return null;
    }
}
