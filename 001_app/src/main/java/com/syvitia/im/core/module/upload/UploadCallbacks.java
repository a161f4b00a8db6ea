package com.syvitia.im.core.module.upload;

import bolts.Task;

public final class UploadCallbacks {

    /**
     * Reports the error through Task.UI_THREAD_EXECUTOR rather than on the calling thread.
     */
    static void notifyUploadError(String requestId, int errorCode, String errorMsg, UploadCallback callback) {
        Task.call(new UploadErrorCallable(callback, requestId, errorCode, errorMsg), Task.UI_THREAD_EXECUTOR);
    }
}
