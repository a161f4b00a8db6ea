/*
 * Wraps one onMediaUploaded call so that Task.call can post it to an executor such as
 * Task.UI_THREAD_EXECUTOR. It does nothing when the callback is null and always returns null.
 */
package com.syvitia.im.core.module.upload;

import com.syvitia.android.im.core.model.MediaInfo;

import java.util.concurrent.Callable;

final class MediaUploadedCallable implements Callable<Object> {

    final UploadCallback callback;
    final String requestId;
    final MediaInfo mediaInfo;

    MediaUploadedCallable(UploadCallback callback, String requestId, MediaInfo mediaInfo) {
        this.callback = callback;
        this.requestId = requestId;
        this.mediaInfo = mediaInfo;
    }

    public Object call() throws Exception {
        if (callback != null) {
            callback.onMediaUploaded(requestId, mediaInfo);
        }
        return null;
    }
}
