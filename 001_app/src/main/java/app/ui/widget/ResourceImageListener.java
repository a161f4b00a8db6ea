/*
 * Glide request listener that uses a fallback background for tiny bitmaps. If the loaded bitmap is
 * at most 20 by 20 pixels, it shows the given resource as the background and sets a transparent
 * image. Otherwise it makes the background transparent.
 */
package app.ui.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

public class ResourceImageListener implements RequestListener<Bitmap> {
    public GlideImageView imageView;

    public int resId;

    public ResourceImageListener(GlideImageView imageView, int resId) {
        this.imageView = imageView;
        this.resId = resId;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Both sides must be 20 or less, so a 20 by 300 bitmap counts as a real image.
        if (resource.getWidth() <= 20 && resource.getHeight() <= 20) {
            this.imageView.setBackgroundResource(this.resId);
            this.imageView.setImageResource(R.color.transparent);
        } else {
            this.imageView.setBackgroundResource(R.color.transparent);
        }
        // Returning false lets Glide go on to deliver the bitmap to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Failures are left to Glide's default handling.
        return false;
    }
}
