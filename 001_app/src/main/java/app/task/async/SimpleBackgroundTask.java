package app.task.async;

import c.h_2;

/**
 * Next is fixed to Void, so next can only carry null.
 */
public abstract class SimpleBackgroundTask<PARAM, Result> extends BackgroundTask<PARAM, Void, Result> {

    public SimpleBackgroundTask() {
    }

    public SimpleBackgroundTask(PARAM param) {
        super(param);
    }

    public SimpleBackgroundTask(PARAM param, h_2 executor) {
        super(param, executor);
    }
}
