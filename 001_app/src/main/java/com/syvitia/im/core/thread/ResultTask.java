package com.syvitia.im.core.thread;

import bolts.CancellationToken;

/**
 * It provides an onPostResult(Result) callback in main
 * thread then you could update UI here.
 */
public abstract class ResultTask<PARAM, Result> extends BackgroundTask<PARAM, Void, Result> {

    /**
     * Constructor without the parameter to be operated.
     */
    public ResultTask() {
    }

    /**
     * Constructor with the parameter to be operated.
     *
     * @param param the parameter to be operated.
     */
    public ResultTask(PARAM param) {
        // With Next bound to Void, the only value postNext can pass is null.
        super(param);
    }

    /**
     * Constructor with the parameter to be operated.
     *
     * @param param the parameter to be operated.
     * @param executor the Task CancellationToken object.
     */
    public ResultTask(PARAM param, CancellationToken executor) {

        // BackgroundTask keeps this token and uses it for both onNext and onPostResult.
        super(param, executor);
    }
}
