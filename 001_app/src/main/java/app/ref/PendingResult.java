/*
 * Wraps a CacheHolder so a result reaches it at most once, and registers itself with the holder's
 * tracker until claimed. complete builds a DeliverTask and runs it on the Bolts UI thread
 * executor, where take hands over the callback and unregisters; recycle only drops the references.
 */
package app.ref;

import app.listener.CacheHolder;
import bolts.Task;

public class PendingResult<T> {

    public CacheHolder<T> callback = null;
    public RefTracker tracker;

    public static <T> PendingResult<T> wrap(CacheHolder<T> callback) {
        if(callback != null) {
            RefTracker tracker = callback.getStore();
            PendingResult<T> pending = new PendingResult<>(callback, tracker);
            if(tracker != null) {
                tracker.track(pending);
            }
            return pending;
        }
        return null;
    }

    public PendingResult(CacheHolder<T> callback, RefTracker tracker) {
        this.callback = callback;
        this.tracker = tracker;
    }

    /**
     * Clearing callback after reading it makes a second take return null, so a result is delivered
     * once; untracking happens only while both fields are set.
     */
    public CacheHolder<T> take() {
        if(tracker != null && callback != null) {
            tracker.untrack(this);
            tracker = null;
        }
        CacheHolder<T> cb = callback;
        callback = null;
        return cb;
    }

    public void dispatch(DeliverTask<T> deliver) {
        if(deliver != null) {
            Task.call(deliver, Task.UI_THREAD_EXECUTOR);
        } else {
            take();
        }
    }

    public void complete(int ret, T data) {
        DeliverTask<T> deliver = new DeliverTask<>(this, ret, data);
        dispatch(deliver);
    }

    public void recycle() {
        callback = null;
        tracker = null;
    }
}
