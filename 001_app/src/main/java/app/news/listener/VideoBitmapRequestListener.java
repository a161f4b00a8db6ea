/*
 * Glide bitmap request listener for the video fragment that adds no behaviour and defers entirely
 * to ListenerHolder.
 */
package app.news.listener;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;

import app.imageshow.glide.ListenerHolder;
import com.bumptech.glide.request.target.Target;

public class VideoBitmapRequestListener extends ListenerHolder<Bitmap> {
    public final NewsVideoFragment fragment;

    public VideoBitmapRequestListener(NewsVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returns ListenerHolder's result; in Glide's listener contract, true means the target is
        // not given the resource.
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
