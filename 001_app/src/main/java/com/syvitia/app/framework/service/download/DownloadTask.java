/*
 * Base class for one download. setup fixes the url, id and file names, and runDownload hands a
 * request to HttpDownloader, which reports back through onStart, onProgress and onFinish. Data
 * goes to a temporary file, which is renamed to the destination and passed to postProcess only on
 * a clean finish. Each outcome calls the task's own hook first and then the listener, normally the
 * DownloadManager, which frees the task's slot. Progress and completion are published as
 * DownloadRequest events on the default EventBus.
 */
package com.syvitia.app.framework.service.download;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.service.download.utils.NoMemoryException;
import app.download.task.HttpDownloader;
import app.download.task.HttpDownloader.RequestConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载任务，继承后实现不同的任务，同一时间最多3个任务在下载，其余在队列中等待
 */
public abstract class DownloadTask implements DownloadListener, HttpDownloader.ProgressCallback<DownloadTask> {

    protected File destFile;
    /**
     * Partial data goes here; destFile is only produced when a clean finish renames this file.
     */
    File tempFile;

    private Throwable error = null;
    /**
     * Set by abort or by a paused finish; once set, onFinish treats the run as failed until
     * runDownload clears it.
     */
    boolean paused = false;

    private DownloadListener listener;

    public String url;
    protected String taskId;
    protected Context mContext;

    private long downloadedBytes;
    private long speedKbps;
    private long progressPercent;
    private long elapsedMs;
    private long totalBytes;
    private long startTime;

    /**
     * 设置下载信息
     * 
     * @param context 上下文
     * @param taskId 标识
     * @param url 文件url
     * @param listener 任务状态变化监听
     * @throws MalformedURLException
     */
    public final void setup(Context context, String taskId, String url, DownloadListener listener) throws MalformedURLException {

        // The URL object is discarded; only the exception matters, and when it is thrown no field
        // has been set.
        new URL(url); // Used to throw MalformedURLException

        if (TextUtils.isEmpty(taskId)) {
            // Every empty id falls back to "0", so such tasks share the same file names and the
            // same tag.
            taskId = "0";
        }

        this.url = url;
        this.listener = listener;
        this.taskId = taskId;

        String fix = getFileSuffix();
        String path = getDownloadPath();

        // Example: taskId "42" with suffix ".bin" gives 42.bin and 42.download in the same
        // directory.
        destFile = new File(path, taskId + fix);
        tempFile = new File(path, taskId + ".download");// 临时文件不带后缀

        mContext = AppUtil.getAppContext(context);
    }

    public boolean isAccepted() {
        // 可以被加入到先行下载队列
        return true;
    }

    public final DownloadRequest createEvent(int type) {
        DownloadRequest event = new DownloadRequest(this.getClass());
        event.url = url;
        event.type = type;
        return event;
    }

    /** 开始下载 */
    public final void runDownload() {
        // Resetting the start time and flags makes the speed and pause checks cover only this run.
        startTime = System.currentTimeMillis();
        paused = false;
        error = null;

        int skeep = 30000;
        RequestConfig<DownloadTask> request = new RequestConfig<DownloadTask>();
        request.url = url;
        request.filePath = tempFile;
        request.fromStart = false;
        request.readTimeout = skeep;
        // abort passes the same tag to HttpDownloader.cancelDownload, so the tag must not change
        // between start and abort.
        request.tag = taskTag();
        LogUtils.debug("DownloadTask","doInBackground:" + url);
        // 判断网络是否可用
        if (!DeviceUtil.isNetworkConnected(mContext)) {
            error = new NetworkErrorException("Network blocked.");
            // With no network the task goes straight to onFinish, so the error hooks and the
            // listener run as for a failed transfer.
            onFinish(request, false, error, false);
        } else {
            HttpDownloader.download(request, this);
        }
    }

    /** 取消下载 */
    public final void abort() {
        paused = true;
        HttpDownloader.cancelDownload(taskTag());
    }

    /** 获取下载的标志 */
    private String taskTag() {
        String className = getClass().getSimpleName();
        // Example: class Mp3DownloadTask with id "42" gives task_Mp3DownloadTask42; two tasks of
        // one class with the same id share a tag.
        return "task_" + className + taskId;
    }

    /** 下载开始后调用，文件大小为0或存储空间不足时返回false */
    @Override
    public final boolean onStart(RequestConfig<DownloadTask> request, long existSize, long leftSize) {
        boolean shouldStart = false;

        // The total is the bytes already on disk plus the bytes still to fetch.
        totalBytes = existSize + leftSize;

        // check file size
        if (totalBytes == 0) {
            // 取消下载
            error = new IllegalStateException("File size is 0.");
            // A zero size is reported through the onError hooks directly, bypassing onFinish.
            onError(this, error);
            if (listener != null) {
                listener.onError(this, error);
            }
        } else {

            long avableSize = FileUtils.getSdcardAvailableSize();
            // Only the missing part must fit: a 10 MB total with 4 MB already in the temp file
            // needs 6 MB free.
            long nedSize = totalBytes - tempFile.length();
            if (nedSize > avableSize) {
                error = new NoMemoryException("SD card no memory.");
                onFinish(request, false, error, false);
            }else{
                shouldStart = true;
            }
        }

        return shouldStart;
    }

    /** 下载过程中的进度变化，集成可直接使用 */
    @Override
    public final void onProgress(RequestConfig<DownloadTask> request, long totalSize, long startSize, long downloadedSize) {
        elapsedMs = System.currentTimeMillis() - startTime;
        this.downloadedBytes = downloadedSize;
        // Integer percentage: 512 of 2048 bytes gives 25.
        progressPercent = this.downloadedBytes * 100 / totalSize;

        // Counts only bytes fetched in this run; for example startSize 1000 and 6000 downloaded
        // after 5000 ms gives 1.
        speedKbps = (downloadedBytes - startSize) / Math.max(elapsedMs, 1);
        // byte / mS, 1024/1000 ~ 1, dont convert

        this.onProgress(this); // fire event
        if (listener != null) {
            listener.onProgress(DownloadTask.this); // fire event
        }
    }

    /** 下载完成后调用 */
    @Override
    public final void onFinish(RequestConfig<DownloadTask> request, boolean success, Throwable e, boolean paused) {
        // The OR keeps an earlier abort even if HttpDownloader reports that the run was not
        // paused.
        this.paused = this.paused || paused;
        error = e;

        boolean finished = success && !this.paused && error == null;
        if (finished) {
            // The rename comes before postProcess; if postProcess throws, the whole run becomes an
            // error.
            tempFile.renameTo(destFile);

            // 完成后的文件处理
            try {
                postProcess();
            } catch (Throwable e1) {
                error = e1;
                finished = false;
            }
        }

        // Checked again because postProcess may have set error.
        finished = finished && !this.paused && error == null;
        if (finished) {
            // 下载完成
            onComplete(this);
            notifyComplete();
        } else {
            // 下载错误
            LogUtils.errorLink("DownloadService Download failed." + (error == null ? "" : error.getMessage()));
            // Aborted and paused runs also take this path, so onError covers pauses and cancels as
            // well as failures.
            onError(this, error);
            if (listener != null) {
                listener.onError(this, error);
            }
        }
    }

    public final void notifyComplete() {

        if (listener != null) {
            listener.onComplete(this);
        }
    }

    // 每个下载进度都会回调到这里！！！
    @Override
    public void onProgress(DownloadTask task) {

        // 进度事件, 类型0
        DownloadRequest event = createEvent(0);
        // savePath and fileSize carry the display text and the percentage for this progress event.
        event.savePath = task.speedKbps + "kbps | " + task.downloadedBytes + " / " + task.totalBytes;
        event.fileSize = task.progressPercent;
        event.url = task.url;
        EventBus.getDefault().post(event);
    }

    /** 获取下载的文件后缀 */
    public abstract String getFileSuffix();

    /** 下载完成后的处理，集成需复写 */
    protected abstract void postProcess() throws Throwable;

    @Override
    public void onComplete(DownloadTask task) {

    }

    /** 获取下载的目录 */
    public abstract String getDownloadPath();

    @Override
    public void onError(DownloadTask task, Throwable error) {

    }

}
