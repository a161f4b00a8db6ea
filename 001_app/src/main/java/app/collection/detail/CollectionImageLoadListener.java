/*
 * Glide bitmap listener for an image on the collection details screen. When the bitmap is ready,
 * it clears the view's background drawable. The return value, which tells Glide whether the event
 * was handled, is left to ListenerHolder.
 */
package app.collection.detail;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;
import com.syvitia.imageshow.GlideImageView;

import app.imageshow.glide.ListenerHolder;

import com.bumptech.glide.request.target.Target;

/**图片加载*/
public class CollectionImageLoadListener extends ListenerHolder<Bitmap> {
    public final GlideImageView imageView;
    public final CollectionDetailsActivity activity;

    public CollectionImageLoadListener(CollectionDetailsActivity activity, GlideImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // This runs before the superclass call, so the background is cleared whatever
        // ListenerHolder returns.
        imageView.setBackgroundDrawable(null);
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
