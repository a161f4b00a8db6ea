/*
 * Adapts a ListenerHolder to Glide's RequestListener and moves the holder's callbacks onto the UI
 * thread through bolts Task. interceptResourceReady is the one holder call made on the calling
 * thread, because its answer must go back to Glide at once.
 */
package app.imageshow.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import app.task.TaskRunner;
import bolts.Task;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ListenerBridge implements RequestListener {
    public final ListenerHolder holder;

    public ListenerBridge(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource) {
        // The holder runs later on Task.UI_THREAD_EXECUTOR, so its return value never reaches the caller
        // and false is returned at once.
        Task.call(() -> {
            holder.onLoadFailed(e, model, target, isFirstResource);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        return false;
    }

    @Override
    public boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {
        // If interceptResourceReady returns true, true goes back to Glide and
        // holder.onResourceReady is never called for this result. Otherwise the holder call is
        // posted to the UI thread and false is returned.
        if(holder.interceptResourceReady(resource,model,target,dataSource,isFirstResource)){
            return true;
        }
        Task.call(() -> {
            holder.onResourceReady(resource, model, target, dataSource, isFirstResource);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        return false;
    }
}
