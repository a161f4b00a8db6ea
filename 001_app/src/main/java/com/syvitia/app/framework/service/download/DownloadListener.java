package com.syvitia.app.framework.service.download;

/**
 * 下载状态接口
 */
public interface DownloadListener {
    /**
     * 下载进度变化
     * 
     * @param task 下载任务
     */
    void onProgress(DownloadTask task);

    /**
     * 下载完成后
     * 
     * @param task 下载任务
     */
    void onComplete(DownloadTask task);

    /**
     * 下载出错后
     * 
     * @param task 下载任务
     * @param e 错误异常
     */
    void onError(DownloadTask task, Throwable e);
}
