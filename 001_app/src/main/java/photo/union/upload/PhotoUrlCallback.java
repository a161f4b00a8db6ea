/*
 * Receives the union event helper's reply to postPhotos for a type-1 or type-2 upload, registered
 * by onUnionDetail with a null RefTracker; only the code is used.
 */
package photo.union.upload;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PhotoUrlCallback extends CacheHolder<String> {
    public final UnionPhotoUploadController controller;
    public final String msgId;
    public final UnionPhotoUploadController.UploadTask task;
    public final String thumbPath;
    public final String bufferPath;

    public PhotoUrlCallback(UnionPhotoUploadController controller, RefTracker refTracker, String msgId, UnionPhotoUploadController.UploadTask task, String thumbPath, String bufferPath) {
        super(refTracker);
        this.controller = controller;
        this.msgId = msgId;
        this.task = task;
        this.thumbPath = thumbPath;
        this.bufferPath = bufferPath;
    }

    @Override
    public void onEvent2(int ret, String result) {
        // Any code other than 0, -777, -65534 or -65535 leads to a retry or, after three retries,
        // to deleting the local copy.
        this.controller.handleUploadError(ret, this.msgId, this.task, this.thumbPath, this.bufferPath);
    }
}
