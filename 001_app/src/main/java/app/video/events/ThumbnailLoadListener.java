/*
 * Glide listener that ThumbnailLoadTask.onResult attaches when showing a cached thumbnail file.
 * The owning task supplies the MediaItem that holds the target view.
 */
package app.video.events;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;

import app.imageshow.glide.ListenerHolder;
import com.bumptech.glide.request.target.Target;

public class ThumbnailLoadListener extends ListenerHolder<Bitmap> {
    public final ThumbnailLoadTask owner;

    public ThumbnailLoadListener(ThumbnailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returns whatever ListenerHolder.a returns for the same arguments.
        if (owner.param.imageView != null && owner.param.imageView.getContext() != null) {
            return super.a(resource, model, target, dataSource, isFirstResource);
        }
        return super.a(resource, model, target, dataSource, isFirstResource);
    }
}
