/*
 * Callbacks through which a DownloadTask reports progress, success or failure to its owner.
 */
package com.syvitia.android.fenbevo.service.download;

public interface DownloadListener {

    void onProgress(DownloadTask task);

    void onSuccess(DownloadTask task);

    void onError(DownloadTask task, Throwable error);
}
