/*
 * Receives the union module's reply to setMemberHeadUrl for a type-3 upload, registered by
 * onUnionDetail with a null RefTracker, and passes only the code on to handleUploadError.
 */
package photo.union.upload;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PcPhotoIdCallback extends CacheHolder<Integer> {
    public final UnionPhotoUploadController controller;
    public final String msgId;
    public final UnionPhotoUploadController.UploadTask task;
    public final String thumbPath;
    public final String bufferPath;

    public PcPhotoIdCallback(UnionPhotoUploadController controller, RefTracker refTracker, String msgId, UnionPhotoUploadController.UploadTask task, String thumbPath, String bufferPath) {
        super(refTracker);
        this.controller = controller;
        this.msgId = msgId;
        this.task = task;
        this.thumbPath = thumbPath;
        this.bufferPath = bufferPath;
    }

    @Override
    public void onEvent2(int ret, Integer result) {
        // Code 0 moves the local copy into the cache for the two URLs; other codes follow the
        // retry rules.
        this.controller.handleUploadError(ret, this.msgId, this.task, this.thumbPath, this.bufferPath);
    }
}
