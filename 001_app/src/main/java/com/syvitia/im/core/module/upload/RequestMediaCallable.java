/*
 * Defers one onMediaUploaded call, for media the server already holds, until an executor runs it.
 * A null callback skips the call, and the result is always null.
 */
package com.syvitia.im.core.module.upload;

import com.syvitia.android.im.core.model.MediaInfo;

import java.util.concurrent.Callable;

final class RequestMediaCallable implements Callable<Object> {

    final UploadCallback callback;
    final String requestId;
    final MediaInfo mediaInfo;

    RequestMediaCallable(UploadCallback callback, String requestId, MediaInfo mediaInfo) {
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
