/*
 * Carries a video message on after compression ends. On success, the message is pointed at the
 * compressed file, saved, and uploaded. On error, the original file path is uploaded instead. Both
 * paths build the same task id and pass the same type and a new VideoUploadListener.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.LogHelper;
import app.presenter.upload.UploadManager;
import media.compress.VideoCompressUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;

public class CompressCallback implements VideoCompressUtils.CompressCallback {
    public final VideoSendBuss presenter;
    public final ChatMsg msg;
    public final String outputPath;

    public CompressCallback(VideoSendBuss presenter, ChatMsg msg, String outputPath) {
        this.presenter = presenter;
        this.msg = msg;
        this.outputPath = outputPath;
    }

    @Override
    public void onError(Exception e) {
        LogUtils.error("ChatVideoBuss", "compress video fail " + LogHelper.getStackTraceString(e));
        // The task id is the client id with "5" in front, e.g. id abc gives 5abc, the same id the
        // success path builds.
        String taskId = "5" + msg.getClientMsgID();
        UploadManager.getInstance().upload(taskId, new File(msg.getFilePath()), 5, presenter.new VideoUploadListener(msg, true));
    }

    @Override
    public void onSuccess() {
        // A client id found in the presenter's pending set stops the success path early: the
        // message is not updated and no upload starts.
        if (VideoSendBuss.getPendingPaths(presenter).contains(msg.getClientMsgID())) {
            return;
        }
        LogUtils.debug("ChatVideoBuss", "compress video success");
        // Both fields are set before updateMsg, so the saved record and the upload that follows
        // name the same compressed file.
        msg.setMTranslation(outputPath);
        msg.setFilePath(outputPath);
        presenter.getMsgManager().updateMsg(msg);
        String taskId = "5" + msg.getClientMsgID();
        UploadManager.getInstance().upload(taskId, new File(outputPath), 5, presenter.new VideoUploadListener(msg, true));
    }
}
