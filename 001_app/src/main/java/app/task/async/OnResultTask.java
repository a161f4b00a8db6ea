/*
 * Callable posted by BackgroundTask.postResult that hands the background result to the task's
 * onResult when the UI thread runs it.
 */
package app.task.async;

import java.util.concurrent.Callable;

public class OnResultTask<Result> implements Callable<Void> {
    public final BackgroundTask task;
    public final Object result;

    public OnResultTask(BackgroundTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public Void call() throws Exception {
        task.onResult((Result) result);
        return null;
    }
}
