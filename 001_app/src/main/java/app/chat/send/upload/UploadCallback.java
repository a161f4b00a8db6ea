package app.chat.send.upload;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Told by ImageMsgManager.uploadMoreImages after each image of a batch was handed to the upload.
 */
public interface UploadCallback {
    void onUploaded(ChatMsg msg);
}
