/*
 * A background job that writes a resized copy of a chat image and records which file the message
 * should use. It picks the PNG or JPEG writer from the original's detected format and fails when
 * no file appears. It falls back to the original when the copy is not smaller, and stores the
 * chosen path on both the message and the chat database.
 */
package album.media;

import com.syvitia.android.fenbevo.model.SaveFileInfo;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;

import java.util.concurrent.Callable;

/**
 * 保存缩小/压缩后的图片到指定路径
 */
public final class SaveImageTask implements Callable<Boolean> {
    public final SaveFileInfo saveInfo;
    public final ChatMsg chatMsg;

    public SaveImageTask(SaveFileInfo saveFileInfo, ChatMsg chatMsg) {
        this.saveInfo = saveFileInfo;
        this.chatMsg = chatMsg;
    }

    @Override
    public Boolean call() throws Exception {

        boolean isPng = ChatStorageUtil.getImageFormat(saveInfo.orgFilePath) == 2;
        if (isPng) {
            ImageTool.savePngResized(saveInfo.bitmap, saveInfo.saveFilePath, saveInfo.width, saveInfo.height);
        } else {
            ImageTool.saveJpegResized(saveInfo.bitmap, saveInfo.saveFilePath, saveInfo.width, saveInfo.height);
        }
        //save fail
        if (FileUtils.fileExistsPath(saveInfo.saveFilePath) == false) {
            return false;
        }

        //如果保存后的文件不比原文件小，使用原文件
        if (FileUtils.getFileSizePath(saveInfo.saveFilePath) >=
                FileUtils.getFileSizePath(saveInfo.orgFilePath)) {
            // This changes the shared SaveFileInfo, so anyone reading saveFilePath afterwards sees
            // the original path.
            saveInfo.saveFilePath = saveInfo.orgFilePath;
        }

        chatMsg.setMd5(saveInfo.saveFilePath);
        CoreProvider.getInstance().getChatDBHelper().updateMd5(
                chatMsg.getClientMsgID(), chatMsg.getChatFriend(), saveInfo.saveFilePath);
        return true;
    }
}
