/*
 * Downloads one url into a temp file, renames it to the target file once complete, and then runs
 * the subclass's postDownload. execute starts the request through HttpDownloader with the task
 * itself as ProgressCallback. onStart checks the size and the free storage, onProgress updates the
 * counters and posts type-0 events, and onFinish picks the outcome. Each outcome first runs the
 * task's own TaskListener hook and then the listener given to init. Subclasses supply the folder,
 * the file suffix and the post-download step.
 */
package app.download.task;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.download.utils.NoMemoryException;

import app.parse.model.ParseTask;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class DownloadTask implements HttpDownloader.ProgressCallback<DownloadTask>, TaskListener {
    public Context mContext;
    public File tempFile;
    public File targetFile;
    public long totalBytes;
    public long percent;
    public long downloadedBytes;
    public long elapsedTime;
    public long speed;
    public String url;
    public String taskId;
    public TaskListener mListener;
    public boolean canceled = false;
    public Throwable error = null;
    public long startTime;
    
    /**
     * Must run before execute, because it sets the url, the taskId and both files. An empty id
     * becomes "0"; with id "42" and a suffix of ".apk", the files are 42.apk and 42.download in
     * the download folder.
     */
    public void init(Context context, String id, String url, TaskListener listener) throws MalformedURLException {
        // 校验 url 格式
        new URL(url);
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        this.url = url;
        this.mListener = listener;
        this.taskId = id;

        String suffix = getFileSuffix();
        String downloadPath = getDownloadPath();
        this.targetFile = new File(downloadPath, id + suffix);
        this.tempFile = new File(downloadPath, id + ".download");
        mContext = AppUtil.getAppContext(context);
    }

    /**
     * Unlike markCanceled, this also deletes both files, so a later download starts from zero.
     */
    public void cancel(){
        markCanceled();
        FileUtils.deleteFile(tempFile);
        FileUtils.deleteFile(targetFile);
    }
    
	public void notifyFinished() {
        if (mListener != null) {
            mListener.onTaskFinish(DownloadTask.this);
        }
	}
    
	/**
	 * The flags are reset here so a paused task can run again. fromStart false resumes from
	 * whatever the temp file already holds; without a network, no request is made and onFinish
	 * reports the failure at once.
	 */
	public void execute() { 
        startTime = System.currentTimeMillis();
        canceled = false;
        error = null;
	    final HttpDownloader.RequestConfig<DownloadTask> requestConfig = new HttpDownloader.RequestConfig<DownloadTask>();
        requestConfig.url = url;
        requestConfig.filePath = tempFile;
        requestConfig.fromStart = false;
        requestConfig.readTimeout = 30 * 1000;
        requestConfig.tag = getTag();
        LogUtils.debug("DownloadTask", "doInBackground:"+url);
        if (!DeviceUtils.isNetworkConnected(mContext)) {
            error = new NetworkErrorException("Network blocked.");
            onFinish(requestConfig, false, error, false);
            return;
        }
        // 开始下载
        HttpDownloader.download(requestConfig, DownloadTask.this);
	}
	
    /**
     * The same subclass and id give the same tag, which HttpDownloader uses both to skip a second
     * request and to cancel.
     */
    public final String getTag(){
        return "task_" + this.getClass().getSimpleName() + taskId;
    }
    
    public void markCanceled(){
        canceled = true;
        HttpDownloader.cancelDownload(getTag());
    }
    
    public long getPercent() {
        return percent;
    }

    public String getUrl() {
        return url;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public ParseTask createEvent(int type) {
        ParseTask event = new ParseTask(this.getClass());
        event.url = getUrl();
        event.type = type;
        return event;
    }

    public long getSpeed() {
        return speed;
    }

    public File getTargetFile() {
        return targetFile;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean onStart(HttpDownloader.RequestConfig<DownloadTask> requestConfig, long current, long total) {
        // current is the resume offset from Content-Range and total is the body length, so
        // resuming at 1000 with 4000 bytes left gives 5000. needSize then subtracts what the temp
        // file already holds, giving 4000 here.
        totalBytes = current + total;
        if (totalBytes == 0) {
            error = new IllegalStateException("File size is 0.");
            // A size of zero bypasses onFinish: the hooks get the error directly, and returning
            // false makes the caller cancel the call without reporting a result.
            onTaskError(this, error);
            if (null != mListener) {
                mListener.onTaskError(this, error);
            }
            return false;
        }
        long availbleStorageSize = FileUtils.getAvailableStorageSize();
        long needSize = totalBytes - tempFile.length();
        if (needSize > availbleStorageSize) {
            error = new NoMemoryException("SD card no memory.");
            // Returning false makes the caller cancel the call, so this onFinish is the only
            // result reported.
            onFinish(requestConfig, false, error, false);
            return false;
        }
        return true;
    }

    @Override
    public void onProgress(HttpDownloader.RequestConfig<DownloadTask> requestConfig, long totalLength, long currentLength, long downloadLength) {
        elapsedTime = System.currentTimeMillis() - startTime;
        downloadedBytes = downloadLength;
        // totalLength includes the resume offset, and the caller only calls this when it is above
        // zero: with 5000 total and 2500 reached, percent is 50. speed counts only the bytes of
        // this run (2500 minus the 1000 offset) per millisecond, with at least one millisecond to
        // avoid dividing by zero.
        percent = (downloadedBytes * 100) / totalLength;
        speed = (downloadedBytes - currentLength) / Math.max(elapsedTime, 1);
        onTaskUpdate(DownloadTask.this);
        if (null != mListener) {
            mListener.onTaskUpdate(this);
        }
    }

    @Override
    public void onFinish(HttpDownloader.RequestConfig<DownloadTask> requestConfig, boolean isSuccess, Throwable throwable, boolean isCancel) {
        // A failed or canceled result reaches the listeners through onTaskError.
        canceled = canceled || isCancel;
        error = throwable;
        // A pause sets canceled before the call ends, so it counts as a failure even when the
        // transport reports success; an exception from postDownload also turns success into
        // failure.
        if (isSuccess && !canceled && error == null) {
            tempFile.renameTo(targetFile);
            try {
                postDownload();
            } catch (Throwable postDownloadError) {
                isSuccess = false;
                error = postDownloadError;
            }
        }
        if (!isSuccess || canceled || error != null) {
            LogUtils.errorLink("DownloadService Download failed." + (error == null ? "" : error.getMessage()));
            onTaskError(DownloadTask.this, error);
            if (null != mListener) {
                mListener.onTaskError(this, error);
            }
        } else {
            onTaskFinish(DownloadTask.this);
            notifyFinished();
        }
    }

    public abstract void postDownload() throws Throwable;

    public abstract String getFileSuffix();

    public abstract String getDownloadPath();

    /**
     * Returning false keeps the task out of the pending queue: enqueueTask ignores it, and a
     * paused task is dropped rather than requeued.
     */
    public boolean isQueueable() {
        return true;
    }

    @Override
    public void onTaskUpdate(DownloadTask task) {
        ParseTask event = task.createEvent(0);
        // Type 0 carries progress: the text shows the speed and byte counts, and the percent
        // travels in the timestamp field.
        event.tag = task.getSpeed() + "kbps | " + task.getDownloadedBytes() + " / " + task.getTotalBytes();
        event.timestamp = task.getPercent();
        event.url = task.getUrl();
        EventBus.getDefault().post(event);
    }

    @Override
    public void onTaskError(DownloadTask task, Throwable error) {
    }

    @Override
    public void onTaskFinish(DownloadTask task) {
    }
    
}
