/*
 * Wraps a ResultCallback so its result is delivered at most once and on the UI thread. create
 * registers the wrapper with the callback's own recycler, postResult schedules a
 * CallbackResultTask on the UI executor, and takeCallback hands the callback over once,
 * unregistering the wrapper and clearing the callback.
 */
package com.syvitia.im.core.module.apicallback;

import bolts.Task;

import com.syvitia.im.core.callback.ResultCallback;

public final class SoftApiCallback<T> {
    ResultCallback<T> callback = null;
    ApiRecycler mApiRecycler;

    private SoftApiCallback(ResultCallback<T> resultCallback, ApiRecycler apiRecycler) {
        this.callback = resultCallback;
        this.mApiRecycler = apiRecycler;
    }

    /**
     * Returns null for a null callback; otherwise the wrapper is registered only when the callback
     * supplies a recycler.
     */
    public static <T> SoftApiCallback<T> create(ResultCallback<T> resultCallback) {
        if (resultCallback != null) {
            SoftApiCallback softApiCallback;
            ApiRecycler apiRecycler = resultCallback.getRecycler();
            SoftApiCallback created = new SoftApiCallback(resultCallback, apiRecycler);
            if (apiRecycler != null) {
                apiRecycler.register(created);
                softApiCallback = created;
            } else {
                softApiCallback = created;
            }
            return softApiCallback;
        }
        return null;
    }

    public final ResultCallback<T> takeCallback() {
        // Unregistering only while a callback is still present keeps an already taken or released
        // wrapper from touching the recycler again.
        if (!(this.mApiRecycler == null || this.callback == null)) {
            this.mApiRecycler.unregister(this);
            this.mApiRecycler = null;
        }
        ResultCallback<T> resultCallback = this.callback;
        this.callback = null;
        return resultCallback;
    }

    public final void postResult(int ret, T result) {
        Task.call(new CallbackResultTask(this, ret, result), Task.UI_THREAD_EXECUTOR);
    }
}
