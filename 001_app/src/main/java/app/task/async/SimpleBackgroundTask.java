/*
 * BackgroundTask with the progress type fixed to Void, for tasks that only report a final result;
 * the constructors just pass through.
 */
package app.task.async;

import bolts.CancellationToken;

public abstract class SimpleBackgroundTask<PARAM, Result> extends BackgroundTask<PARAM, Void, Result> {

    public SimpleBackgroundTask() {
    }

    public SimpleBackgroundTask(PARAM param) {
        super(param);
    }

    public SimpleBackgroundTask(PARAM param, CancellationToken executor) {
        super(param, executor);
    }
}
