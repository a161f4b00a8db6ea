/*
 * Receives an upload's outcome: existing media, a finished url, progress, or an error.
 */
package com.syvitia.im.core.module.upload;

import com.syvitia.android.im.core.model.MediaInfo;

public interface UploadCallback {
    void onMediaUploaded(String requestId, MediaInfo mediaInfo);
    void onUploadSuccess(String requestId, String result);
    /**
     * Here id is the S3 transfer id, not the requestId.
     */
    void onUploadProgress(int id, long bytesCurrent, long bytesTotal);
    void onUploadError(String requestId, int errorCode, String errorMsg);
}
