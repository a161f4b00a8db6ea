/*
 * Delivers one stored return code and result to the callback held by a SoftApiCallback, as a task
 * for an executor. The callback is taken out of the wrapper, so it fires at most once and not at
 * all after a release.
 */
package com.syvitia.im.core.module.apicallback;

import java.util.concurrent.Callable;

import com.syvitia.im.core.callback.ResultCallback;

public final class CallbackResultTask<T> implements Callable {
    private final int mRet;
    private final T result;
    private SoftApiCallback<T> mSoftApiCallback;

    @Override
    public final Object call() throws Exception {
        if (this.mSoftApiCallback != null) {
            ResultCallback<T> callback = this.mSoftApiCallback.takeCallback();
            if (callback != null) {
                callback.onResult(this.mRet, this.result);
            }
        }
        return null;
    }

    public CallbackResultTask(SoftApiCallback<T> softApiCallback, int ret, T result) {
        this.mSoftApiCallback = softApiCallback;
        this.mRet = ret;
        this.result = result;
    }
}
