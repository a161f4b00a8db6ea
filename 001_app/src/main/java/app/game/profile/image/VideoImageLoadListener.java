/*
 * Resizes a video thumbnail cell once Glide delivers the thumbnail bitmap. It uses the holder's
 * background layout captured at bind time and the adapter's choice between its two widths.
 */
package app.game.profile.image;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import app.imageshow.glide.ListenerHolder;

public class VideoImageLoadListener extends ListenerHolder<Bitmap> {
    public final GameProfileImageAdapter adapter;
    public final GameProfileImageAdapter.ImageViewHolder holder;
    public final RelativeLayout layout;

    public VideoImageLoadListener(GameProfileImageAdapter adapter, GameProfileImageAdapter.ImageViewHolder holder, RelativeLayout layout) {
        this.adapter = adapter;
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Resizing needs an image view that still has a context; otherwise only the base handling
        // runs.
        if (holder.gameImage != null && holder.gameImage.getContext() != null) {
            adapter.applyBitmapSize(layout, resource);
        }

        // Whatever ListenerHolder returns is passed back to Glide unchanged.
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
