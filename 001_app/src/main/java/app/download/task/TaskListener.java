/*
 * Callbacks a download task sends on progress, on failure and on success.
 */
package app.download.task;

public interface TaskListener {
        
    public void onTaskUpdate(DownloadTask task);

    public void onTaskError(DownloadTask task, Throwable error);

    public void onTaskFinish(DownloadTask task);

}
