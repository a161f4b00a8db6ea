/*
 * Receives the game-room reply to postPhotos for a type-11 or type-12 upload, registered by
 * onUnionDetail; its String result is ignored.
 */
package photo.union.upload;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PhotoItemUrlCallback extends CacheHolder<String> {
    public final UnionPhotoUploadController controller;
    public final String msgId;
    public final UnionPhotoUploadController.UploadTask task;
    public final String thumbPath;
    public final String bufferPath;

    public PhotoItemUrlCallback(UnionPhotoUploadController controller, RefTracker refTracker, String msgId, UnionPhotoUploadController.UploadTask task, String thumbPath, String bufferPath) {
        super(refTracker);
        this.controller = controller;
        this.msgId = msgId;
        this.task = task;
        this.thumbPath = thumbPath;
        this.bufferPath = bufferPath;
    }

    @Override
    public void onEvent2(int ret, String result) {
        // thumbPath and bufferPath hold the photo and thumbnail URLs that are used to move the
        // cached file on success.
        this.controller.handleUploadError(ret, this.msgId, this.task, this.thumbPath, this.bufferPath);
    }
}
