/*
 * Forwards the big-room module's reply for a type-15 upload, registered by onUnionDetail, to
 * handleUploadError; only the reply code is used.
 */
package photo.union.upload;

import app.net.api.ResponseListener;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;

public class BigRoomPhotoCallback implements ResponseListener<ModBigRoomInfoResp> {
    public final UnionPhotoUploadController controller;
    public final String msgId;
    public final UnionPhotoUploadController.UploadTask task;
    public final String thumbPath;
    public final String bufferPath;

    public BigRoomPhotoCallback(UnionPhotoUploadController controller, String msgId, UnionPhotoUploadController.UploadTask task, String thumbPath, String bufferPath) {
        this.controller = controller;
        this.msgId = msgId;
        this.task = task;
        this.thumbPath = thumbPath;
        this.bufferPath = bufferPath;
    }

    @Override
    public void onResponse(int ret, String message, int code, ModBigRoomInfoResp resp) {
        // thumbPath carries the photo URL and bufferPath the thumbnail URL, in the order
        // onUnionDetail passes them.
        this.controller.handleUploadError(ret, this.msgId, this.task, this.thumbPath, this.bufferPath);
    }
}
