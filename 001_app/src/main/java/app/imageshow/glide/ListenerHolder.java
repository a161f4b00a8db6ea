package app.imageshow.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import d.c.a.h.g_2;
import d.c.a.h.a.h_2;

/**
 * Subclasses override these no-op hooks. ListenerBridge discards the results of onLoadFailed and
 * onResourceReady.
 */
public class ListenerHolder<R> {
    /**
     * Built in the field initializer. The bridge only stores this reference.
     */
    public g_2<R> listener = new ListenerBridge(this);

    public g_2<R> getListener() {
        return listener;
    }

    public boolean onLoadFailed(GlideException e, Object model, h_2<R> target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(R resource, Object model, h_2<R> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    /**
     * Called synchronously. Returning true suppresses the queued onResourceReady.
     */
    public boolean interceptResourceReady(R resource, Object model, h_2<R> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
