/*
 * A Glide request listener that, when a bitmap arrives, sizes the target view to a fixed width and
 * the bitmap's aspect ratio, then returns ListenerHolder's result.
 */
package album.media;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.syvitia.imageshow.GlideImageView;

import app.imageshow.glide.ListenerHolder;

public final class ResizeImageListener extends ListenerHolder<Bitmap> {
    public final int maxWidth;
    public final GlideImageView imageView;

    public ResizeImageListener(int width, GlideImageView imageView) {
        this.maxWidth = width;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return super.onLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        //调整图片大小
        if (resource != null && maxWidth > 0 && resource.getWidth() != 0) {
            int height = maxWidth * resource.getHeight() / resource.getWidth();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = maxWidth;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
