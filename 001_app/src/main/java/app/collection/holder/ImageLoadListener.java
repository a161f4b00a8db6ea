/*
 * Glide bitmap listener tied to one image view: when a bitmap arrives it clears that view's
 * background, then passes the call on to the ListenerHolder superclass and returns that answer.
 */
package app.collection.holder;

import android.graphics.Bitmap;

import app.imageshow.glide.ListenerHolder;

import com.bumptech.glide.load.DataSource;
import com.syvitia.imageshow.GlideImageView;

import com.bumptech.glide.request.target.Target;

/**
 * Glide listener for thumbnail rendering.
 */
public class ImageLoadListener extends ListenerHolder<Bitmap> {
    public final CollectionViewHolder holder;
    public final GlideImageView imageView;

    public ImageLoadListener(CollectionViewHolder holder, GlideImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public boolean a(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        imageView.setBackgroundDrawable(null);

        return super.a(bitmap, model, target, dataSource, isFirstResource);
    }
}
