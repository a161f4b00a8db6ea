/*
 * Base for presenters: holds the facade and the Context taken from it, offers a static helper that
 * runs work in the background, and gives subclasses an onDestroy hook.
 */
package app.presenter;

import android.content.Context;

import app.resources.strings.ExtendedCoreFacade;

import bolts.Task;

import java.util.concurrent.Callable;

public abstract class PresenterBase {

    public ExtendedCoreFacade host;
    public Context mContext;

    /**
     * Task.callInBackground starts the callable on the Bolts background executor and returns its
     * Task at once.
     */
    public static final <TResult> Task<TResult> wrapTask(Callable<TResult> callable) {
        return Task.callInBackground(callable);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The facade must be non-null because its context is read here; getContext returns null until
     * this has run, and the context is not refreshed afterwards.
     */
    public void attach(ExtendedCoreFacade facade) {
        host = facade;
        mContext = host.getContext();
    }


    public void onDestroy() {

    }

}
