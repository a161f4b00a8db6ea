/*
 * Wraps an UploadListener so each upload event is passed to it on the UI thread through Task.call.
 * Events are forwarded only when the wrapped listener is non-null. Completion and media completion
 * then drop the task id from both UploadManager.fileTasks and UploadManager.largeFileTasks, an
 * error drops it only from largeFileTasks, and progress changes neither. These removals happen on
 * the UI thread after the wrapped listener returns, so that listener still finds the task id
 * registered.
 */
package app.presenter.upload;

import com.syvitia.android.im.core.model.MediaInfo;

import bolts.Task;

public class MainThreadUploadListener implements UploadListener {

    public final UploadManager uploadManager;
    public final UploadListener listener;

    public MainThreadUploadListener(UploadManager manager, UploadListener aListener) {
        this.uploadManager = manager;
        this.listener = aListener;
    }

    @Override
    public void onUploadComplete(String taskId, String url) {
        Task.call(() -> {
            if (listener != null) {
                listener.onUploadComplete(taskId, url);
            }
            // Bookkeeping runs after the listener call and whether or not a listener is set.
            UploadManager.fileTasks.remove(taskId);
            UploadManager.largeFileTasks.remove(taskId);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onUploadError(String taskId, int errorCode, String errorMessage) {
        Task.call(() -> {
            if (listener != null) {
                listener.onUploadError(taskId, errorCode, errorMessage);
            }
            // Only largeFileTasks is cleared on error; any entry in fileTasks for this id stays.
            UploadManager.largeFileTasks.remove(taskId);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onUploadProgress(String taskId, long uploaded, long total) {
        Task.call(() -> {
            if (listener != null) {
                listener.onUploadProgress(taskId, uploaded, total);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onMediaComplete(String taskId, MediaInfo mediaInfo) {
        Task.call(() -> {
            if (listener != null) {
                listener.onMediaComplete(taskId, mediaInfo);
            }
            UploadManager.fileTasks.remove(taskId);
            UploadManager.largeFileTasks.remove(taskId);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
