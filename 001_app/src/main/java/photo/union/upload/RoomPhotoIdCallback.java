/*
 * Receives the game-room module's reply to setMemberHeadImage for a type-13 upload, registered by
 * onUnionDetail with a null RefTracker; the Integer result is ignored.
 */
package photo.union.upload;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomPhotoIdCallback extends CacheHolder<Integer> {
    public final UnionPhotoUploadController controller;
    public final String msgId;
    public final UnionPhotoUploadController.UploadTask task;
    public final String thumbPath;
    public final String bufferPath;

    public RoomPhotoIdCallback(UnionPhotoUploadController controller, RefTracker refTracker, String msgId, UnionPhotoUploadController.UploadTask task, String thumbPath, String bufferPath) {
        super(refTracker);
        this.controller = controller;
        this.msgId = msgId;
        this.task = task;
        this.thumbPath = thumbPath;
        this.bufferPath = bufferPath;
    }

    @Override
    public void onEvent2(int ret, Integer result) {
        // handleUploadError drops a code of -65534 or -65535, which leaves the task pending with
        // no retry.
        this.controller.handleUploadError(ret, this.msgId, this.task, this.thumbPath, this.bufferPath);
    }
}
