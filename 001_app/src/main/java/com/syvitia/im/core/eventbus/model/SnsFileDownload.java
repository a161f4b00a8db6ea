/*
 * Download event for moment files, built through one factory for progress and one for completion.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * EventBus SNS
 */

public class SnsFileDownload {

    // 下载动作
    public static final int ACTION_PROGRESS = 0;  // 下载进度
    public static final int ACTION_DOWNLOADED = 1; // 下载完成

    // Moment Url进度刷新通知参数
    public String fileUrl;
    public int current;
    public int count;
    public int fileSize;

    /**
     * A bare new instance reads as ACTION_PROGRESS, since that constant equals the default 0.
     */
    public int action; // 下载动作
    public String momentId; // Moment id
    public boolean isDownSuccess = false;
    public String strFilePath;

    /**
     * Progress event: action 0 with current and count, while url, path and the success flag stay
     * unset.
     */
    public static SnsFileDownload snsFileProgress(String momentId, int current, int count) {
        SnsFileDownload tmp = new SnsFileDownload();
        tmp.action = ACTION_PROGRESS;
        tmp.momentId = momentId;
        tmp.current = current;
        tmp.count = count;
        return tmp;
    }

    /**
     * Completion event: action 1 with the success flag, url, path and size, while current and
     * count stay 0.
     */
    public static SnsFileDownload snsFileDownloaded(String momentId, boolean bDownSuccess, String url, String strFilePath, int fileSize) {
        SnsFileDownload tmp = new SnsFileDownload();
        tmp.action = ACTION_DOWNLOADED;
        tmp.momentId = momentId;
        tmp.isDownSuccess = bDownSuccess;
        tmp.fileSize = fileSize;
        tmp.fileUrl = url;
        tmp.strFilePath = strFilePath;
        return tmp;
    }
}
