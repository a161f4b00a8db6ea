/*
 * Delivers one upload failure to a listener. The constructor captures the key, error code and
 * message, and call() passes them to onUploadError only when a listener is present, then returns
 * null. UploadTask.notifyFailure runs it on the UI thread executor.
 */
package app.presenter.upload;

import java.util.concurrent.Callable;

public class FailureCallable implements Callable<Void> {
    private final UploadListener listener;
    private final UploadTask uploadTask;

    private final String key;
    private final int errorCode;
    private final String errorMessage;

    public FailureCallable(UploadTask uploadTask, UploadListener listener, String key, int errorCode, String errorMessage) {
        this.listener = listener;
        this.uploadTask = uploadTask;
        this.key = key;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public Void call() throws Exception {
        if (listener != null) {
            listener.onUploadError(key, errorCode, errorMessage);
        }
        return null;
    }
}
