/*
 * Base for work that runs doInBackground off the UI thread and hands the outcome back on it. call
 * runs doInBackground with param on the calling thread, then postResult schedules onResult through
 * a Bolts task on the UI thread executor, with the token held in executor. next does the same for
 * onNext, for values sent while the work is running. Errors thrown by those UI callbacks go to
 * ACRA instead of being rethrown.
 */
package app.task.async;

import app.util.AppDebugFlags;
import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

import org.acra.ACRA;

public abstract class BackgroundTask<PARAM, Next, Result> implements Callable<Boolean> {
    public PARAM param;

    public CancellationToken executor;

    public BackgroundTask() {
    }

    public BackgroundTask(PARAM param) {
        this.param = param;
    }

    public BackgroundTask(PARAM param, CancellationToken executor) {
        this.param = param;
        this.executor = executor;
    }

    public static void execute(Callable<Void> callable, CancellationToken mExecutor) {
        Task<Void> go = Task.call(callable, Task.UI_THREAD_EXECUTOR, mExecutor);
        go.continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                Exception exception = task.getError();
                if (exception != null) {
                    ACRA.getErrorReporter().handleException(exception, AppDebugFlags.debug);
                }
                return null;
            }
        });
    }

    public void onNext(Next next) {

    }

    public void next(Next next) {
        execute(new OnNextTask<>(this, next), executor);
    }

    public void onResult(Result result) {
        
    }

    public abstract Result doInBackground(PARAM param);

    public final void postResult(Result result) {
        // The static TaskExecutor.cancelled flag drops results for every task at once; onNext
        // delivery is not gated by it.
        if (TaskExecutor.cancelled) {
            return;
        }
        execute(new OnResultTask<>(this, result), executor);
    }

    @Override
    public Boolean call() {
        Result result = doInBackground(param);
        postResult(result);
        return true;
    }
}
