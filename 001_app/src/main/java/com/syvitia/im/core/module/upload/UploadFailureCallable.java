/*
 * Delivers one stored failure to onUploadError when an executor runs it. S3Uploader posts it with
 * code -1 and message "null" when an upload cannot start. A null callback is skipped.
 */
package com.syvitia.im.core.module.upload;

import java.util.concurrent.Callable;

final class UploadFailureCallable implements Callable<Object> {

    final UploadCallback callback;
    final String requestId;
    final int errorCode;
    final String errorMsg;

    UploadFailureCallable(UploadCallback callback, String requestId, int errorCode, String errorMsg) {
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
