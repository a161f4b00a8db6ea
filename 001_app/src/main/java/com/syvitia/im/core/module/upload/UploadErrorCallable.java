/*
 * Holds a callback, request id, error code and message, and on call passes them to onUploadError.
 * UploadCallbacks.notifyUploadError posts it to the UI executor, and it skips a null callback.
 */
package com.syvitia.im.core.module.upload;

import java.util.concurrent.Callable;

final class UploadErrorCallable implements Callable<Object> {

    final UploadCallback callback;
    final String requestId;
    final int errorCode;
    final String errorMsg;

    UploadErrorCallable(UploadCallback callback, String requestId, int errorCode, String errorMsg) {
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
