/*
 * Starts sticker downloads through DownloadService with StickerDownloadTask, passing the sticker's
 * URL, its name and its ID as a string, and recognises requests that belong to that task class.
 */
package com.syvitia.android.fenbevo.ui.mivarex.download;

import android.content.Context;

import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.im.core.dao.model.StickerInfo;

public final class StickerDownloader {

    public static void startDownload(Context context, StickerInfo stickerInfo) {
        DownloadService.startTask(context, StickerDownloadTask.class, stickerInfo.getUrl(), stickerInfo.getName(), String.valueOf(stickerInfo.getStickId()));
    }

    public static boolean isStickerTask(DownloadRequest request) {
        // A null request gives false.
        return request != null && StickerDownloadTask.class.equals(request.taskClass);
    }
}
