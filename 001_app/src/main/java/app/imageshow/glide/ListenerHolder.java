/*
 * Base class for request callbacks, with defaults that do nothing. Subclasses override the three
 * methods, and listener, a bridge built around this holder, is the RequestListener to give Glide.
 * The bridge discards the results of onLoadFailed and onResourceReady, so only the value from
 * interceptResourceReady reaches Glide.
 */
package app.imageshow.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ListenerHolder<R> {
    public RequestListener<R> listener = new ListenerBridge(this);

    public RequestListener<R> getListener() {
        return listener;
    }

    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    public boolean interceptResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
