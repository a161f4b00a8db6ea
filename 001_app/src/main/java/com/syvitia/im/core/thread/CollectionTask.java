package com.syvitia.im.core.thread;

import bolts.Task;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.module.ListenerModule;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * It provides the callback in main thread and can pass multiple results, which can notify
 * different objects.
 */
public abstract class CollectionTask<Object, Result> implements Callable {

    /** The dataSource resource. */
    private ListenerModule dataSource;

    /** The parameter be operated. */
    public Object param;

    /**
     * Constructor.
     *
     * @param dataSource the module providing the listeners
     * @param param the parameter to be operated.
     */
    public CollectionTask(ListenerModule dataSource, Object param) {
        this.dataSource = dataSource;
        this.param = param;
    }

    /** It will be called in background thread. */
    public abstract Result doInBackground(Object param);

    /**
     * It will be called in main thread.
     *
     * @param result the doInBackground result used for UI update.
     * @param listeners the collection of observable listener.
     */
    public void onResultLoaded(final Result result, final Collection<CallbackMarker> listeners) {
    }

    /**
     * Runs doInBackground and posts its result together with the
     * listeners to onResultLoaded.
     */
    @Override
    public java.lang.Object call() throws Exception {
        // The type parameter named Object hides java.lang.Object, so call has to name
        // java.lang.Object in full.
        final Result result = doInBackground(param);
        // Listeners are fetched on the background thread, after doInBackground and before
        // onResultLoaded is scheduled.
        final Collection<CallbackMarker> collection = dataSource.getListeners();
        // Unlike BackgroundTask, this posting applies no cancellation token or error reporting.
        Task.call(new Callable<Void>() {
            public Void call() throws Exception {
                onResultLoaded(result, collection);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        return true;
    }

}
