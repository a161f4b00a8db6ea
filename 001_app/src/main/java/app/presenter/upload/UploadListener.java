/*
 * Callbacks for an upload identified by its task id: a URL on completion, an error code and
 * message, byte progress, and media info on completion.
 */
package app.presenter.upload;

import com.syvitia.android.im.core.model.MediaInfo;

public interface UploadListener {

    void onUploadComplete(String taskId, String url);

    void onUploadError(String taskId, int errorCode, String errorMessage);

    void onUploadProgress(String taskId, long uploaded, long total);

    void onMediaComplete(String taskId, MediaInfo mediaInfo);
}
