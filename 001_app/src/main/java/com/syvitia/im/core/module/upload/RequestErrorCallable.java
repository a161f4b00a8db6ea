/*
 * Wraps one onUploadError call with the stored request id, code and message so that it can be
 * posted to an executor. A null callback makes it a no-op, and it returns null.
 */
package com.syvitia.im.core.module.upload;

import java.util.concurrent.Callable;

final class RequestErrorCallable implements Callable<Object> {

    final UploadCallback callback;
    final String requestId;
    final int errorCode;
    final String errorMsg;

    RequestErrorCallable(UploadCallback callback, String requestId, int errorCode, String errorMsg) {
        this.callback = callback;
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public Object call() throws Exception {
        if (callback != null) {
            callback.onUploadError(requestId, errorCode, errorMsg);
        }
        return null;
    }
}
