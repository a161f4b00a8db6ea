package com.syvitia.im.core.thread;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

import com.syvitia.util2.AppConfig;

import java.util.concurrent.Callable;

import org.acra.ACRA;

/**
 * It provides an onPostResult(Result) callback in main
 * thread then you could update UI here.
 */
public abstract class BackgroundTask<PARAM, Next, Result> implements Callable {
    /** The parameter be operated. */
    public PARAM param;
    /** This task's CancellationToken object for cancellation. */
    private CancellationToken executor;

    /**
     * Constructor without the parameter to be operated.
     */
    public BackgroundTask() {
    }

    /**
     * Constructor with the parameter to be operated.
     *
     * @param param the parameter to be operated.
     */
    public BackgroundTask(PARAM param) {
        this.param = param;
    }

    /**
     * Constructor with the parameter to be operated.
     *
     * @param param the parameter to be operated.
     * @param executor the Task CancellationToken object.
     */
    public BackgroundTask(PARAM param, CancellationToken executor) {
        this.param = param;
        // The other constructors leave executor null, and that null is passed on to execute.
        this.executor = executor;
    }

    /** It will be called in background thread. */
    protected abstract Result doInBackground(PARAM param);

    /**
     * It will be called in main thread.
     *
     * @param result the doInBackground result used for UI update.
     */
    protected void onPostResult(Result result) {
    }

    /**
     * It will be called in main thread. You could update UI in this callback.
     *
     * @param next the data should be passed to next operation.
     */
    protected void onNext(Next next) {
    }

    /**
     * This callback method will be called in the doInBackground method, to post
     * the next step operation result in main thread.
     *
     * @param next the data should be passed to next operation.
     */
    protected final void postNext(final Next next) {
        // Goes through the same execute path and token as the final result posted by call.
        execute(new Callable<Void>() {
            public Void call() throws Exception {
                onNext(next);
                return null;
            }
        }, executor);
    }

    /**
     * Runs doInBackground and posts its result to onPostResult.
     */
    @Override
    public Object call() throws Exception {
        // Runs on the calling thread; if it throws, onPostResult is never scheduled and the
        // exception leaves call.
        final Result result = doInBackground(param);
        execute(new Callable<Void>() {
            public Void call() throws Exception {
                onPostResult(result);
                return null;
            }
        }, executor);
        // Always true once posting returns; the real result reaches callers only through
        // onPostResult.
        return true;
    }

    /**
     * A non-null Exception obtained here goes to ACRA's error reporter with AppConfig.debug;
     * execute itself never throws it.
     */
    private static void execute(Callable<Void> callable, CancellationToken executor) {
        Task.call(callable, Task.UI_THREAD_EXECUTOR, executor).continueWith(new Continuation<Void, Void>() {
            public Void then(Task<Void> task) {
                Exception e = task.getError();
                if(e != null) {
                    ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                }
                return null;
            }
        });
    }
}
