/*
 * Handles one sticker download. It checks the URL, names a temp file and a final zip in the
 * download folder, and implements the core downloader's callbacks. onStart compares the reported
 * size with free storage, and onProgress works out percent and speed. onFinish renames the temp
 * file to the zip, unpacks it into the sticker's native folder and imports the files. Results go
 * to the manager's listener as onSuccess or onError.
 */
package com.syvitia.android.fenbevo.service.download;

import android.content.Context;

import com.syvitia.util.ContextUtil;
import app.util.ZipUtils;
import app.util.FileUtils;
import app.util.Logger;
import com.syvitia.android.fenbevo.service.download.utils.NoMemoryException;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.im.core.util.DownloadManager.DownloadRequest;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 独立的贴纸下载task，下载完成后解压并更新贴纸信息
 */
public final class DownloadTask implements com.syvitia.im.core.util.DownloadManager.DownloadListener<DownloadTask> {


    String url;
    long stickerId;
    Context context;
    long bytesDone;
    long totalBytes;
    /**
     * Set by DownloadManager.run before the request is issued.
     */
    long startTime;
    private long elapsedTime;
    long speed;
    long percent;

    private String path; //存放路径
    File tempFile; //下载中的临时文件
    private File zipFile; //下载完成的zip文件
    Throwable error = null;
    /**
     * Set by onCancelled and then overwritten by onFinish with the downloader's flag. The service
     * broadcasts it as the paused state.
     */
    boolean cancelled = false;
    private DownloadListener listener;

    public DownloadTask(
            Context context, long stickerId, String urlString, String path, DownloadListener listener) throws MalformedURLException {
        // Built only so a bad URL throws MalformedURLException; the result is discarded.
        new URL(urlString);
        this.url = urlString;
        this.listener = listener;
        this.path = path;
        this.stickerId = stickerId;
        // Both files are named by sticker id in the given folder, so two tasks for the same id
        // share them.
        this.zipFile = new File(path, stickerId + ".zip");
        this.tempFile = new File(path, stickerId + ".download");
        this.context = ContextUtil.getAppContext(context);
    }

    public final void onCancelled() {
        cancelled = true;
        // The core downloader finds the request by this tag.
        com.syvitia.im.core.util.DownloadManager.cancelDownload(getTaskTag());
    }

    /**
     * Must match request.taskId set in DownloadManager.run for cancelDownload to reach the request.
     */
    final String getTaskTag() {
        return "sticker_" + stickerId;
    }

    @Override
    public boolean onStart(DownloadRequest<DownloadTask> request, long totalSize, long downloadedSize) {
        // Remaining size plus bytes already on disk: 700 remaining with 300 downloaded gives 1000.
        totalBytes = totalSize + downloadedSize;
        if (totalBytes == 0) {
            if (listener != null)
                listener.onError(this, error);
            return false;
        } else if(totalBytes - tempFile.length() > FileUtils.getAvailableStorageSize()) {
            error = new NoMemoryException("SD card no memory.");
            // Reports the shortage through onFinish so the listener receives the
            // NoMemoryException.
            onFinish(request, false, error, false);
            return false;
        }

        return true;
    }

    @Override
    public void onProgress(DownloadRequest<DownloadTask> request, long total, long startBytes, long downloaded) {
        elapsedTime = System.currentTimeMillis() - startTime;
        bytesDone = downloaded;
        // Integer math: 450 of 1000 bytes gives 45.
        percent = (bytesDone * 100) / total;
        // Bytes fetched in this session per millisecond since startTime: 200000 bytes in 2000 ms
        // gives 100.
        speed = (bytesDone - startBytes) / (elapsedTime);
        if (listener != null)
            listener.onProgress(this);
    }

    @Override
    public void onFinish(DownloadRequest<DownloadTask> request, boolean completed, Throwable error, boolean cancelled) {
        boolean isCompletedSuccess = completed;
        this.cancelled = cancelled;
        this.error = error;
        if (isCompletedSuccess && !this.cancelled && this.error == null) {
            // The finished temp file becomes <id>.zip before it is unpacked.
            tempFile.renameTo(zipFile);
            File unzipDir = new File(StoragePaths.getStickerNativePath(), String.valueOf(stickerId));
            // An existing unpacked folder is moved to "<id>_old". A failed unzip moves it back;
            // finally removes whatever backup is left.
            File bakUnzipDir = new File(unzipDir.getAbsolutePath() + "_old");
            try {
                if (unzipDir.exists()) {
                    unzipDir.renameTo(bakUnzipDir);
                }
                // Deletes any unzipDir still present, for example when the rename failed, so the
                // zip unpacks into an empty folder.
                FileUtils.deleteFile(unzipDir);
                ZipUtils.unzipFile(zipFile, unzipDir);

                // 更新贴纸信息
                StickerDetailInfo stickerData = ImCore.getInstance().getDecalsManager().getStickerById(Long.valueOf(stickerId));
                ImCore.getInstance().getDecalsManager().importStickerFiles(stickerData);

            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if (bakUnzipDir.exists()) {
                    FileUtils.deleteFile(unzipDir);
                    bakUnzipDir.renameTo(unzipDir);
                }
                // A throw while unpacking or importing turns the finished download into a failure,
                // and the listener gets onError with that throwable.
                completed = false;
                this.error = throwable;
            } finally {
                FileUtils.deleteFile(bakUnzipDir);
            }
        }

        // Uses the updated completed, cancelled and error values, so a download that finished but
        // then failed to unpack ends in onError.
        if (completed && !this.cancelled && this.error == null) {
            if (listener != null)
                listener.onSuccess(this);
        } else {
            Logger.error("jdoe downloadSticker Download failed."
                    + (this.error == null ? "" : this.error.getMessage()));
            if (listener != null)
                listener.onError(this, this.error);
        }
    }
}
