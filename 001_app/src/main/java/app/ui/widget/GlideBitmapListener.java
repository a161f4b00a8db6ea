/*
 * Glide bitmap listener that stores a target image view and its URL and passes the ready callback
 * unchanged to the base listener holder.
 */
package app.ui.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.syvitia.imageshow.GlideImageView;

import app.imageshow.glide.ListenerHolder;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GlideBitmapListener extends ListenerHolder<Bitmap> {
    public GlideImageView imageView;

    public String url;

    /**
     * Shared by all instances and synchronized, so threads can add and remove URLs without their
     * own locking. Iterating over the list still requires holding the list's own lock.
     */
    public static final List<String> loadingUrls = Collections.synchronizedList(new LinkedList<>());

    public GlideBitmapListener(GlideImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
