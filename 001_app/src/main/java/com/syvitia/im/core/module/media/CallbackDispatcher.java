/*
 * Posts an upload failure to an UploadCallback on the UI thread. Callers on worker or response
 * threads can report errors this way without switching threads themselves, and the call returns at
 * once.
 */
package com.syvitia.im.core.module.media;

import bolts.Task;

import java.util.concurrent.Callable;

/**
 * 投递上传失败的回调
 */
public final class CallbackDispatcher {

    /**
     * Posts onUploadError with Task.call on Task.UI_THREAD_EXECUTOR; a null callback is skipped.
     */
    static void postUploadError(final String tag, final int errorCode, final String errMsg, final UploadCallback callback) {
        Task.call(new Callable() {
            @Override
            public Object call() throws Exception {
                if(callback != null){
                    callback.onUploadError(tag, errorCode, errMsg);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
