/*
 * Callable that delivers one stored upload error to a listener when run;
 * MultipartUploadFileTask.dispatchError runs it on the UI thread. With a null listener it does
 * nothing and returns null.
 */
package app.presenter.upload;

import java.util.concurrent.Callable;

public class UploadCallable implements Callable<Void> {

    public final UploadListener listener;
    public final String taskId;
    public final int errorCode;
    public final String errorMessage;
    public final MultipartUploadFileTask task;

    public UploadCallable(MultipartUploadFileTask task, UploadListener listener, String taskId, int errorCode, String errorMessage) {
        this.task = task;
        this.listener = listener;
        this.taskId = taskId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public Void call() throws Exception {
        if (listener != null) {
            listener.onUploadError(taskId, errorCode, errorMessage);
        }
        return null;
    }
}
