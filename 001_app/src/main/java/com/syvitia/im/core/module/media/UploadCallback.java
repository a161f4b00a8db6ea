/*
 * Receives the outcome of an upload keyed by tag: the final URL, byte progress, media that already
 * exists, or an error code and message.
 */
package com.syvitia.im.core.module.media;

import com.syvitia.android.im.core.model.MediaInfo;

public interface UploadCallback {

    public void onUploadSuccess(String tag, String url);

    public void onProgress(int index, long current, long total);

    public void onMediaReady(String tag, MediaInfo info);

    public void onUploadError(String tag, int errorCode, String errMsg);

}
