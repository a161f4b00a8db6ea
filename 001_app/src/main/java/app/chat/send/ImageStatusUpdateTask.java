/*
 * Delivers the result of ImageMsgManager.downloadImage to a ChatListener. ResultListenerTask
 * supplies the ChatMsg returned by the dispatched work. onMessageReceived then gets the status
 * from before the update, a null, the client message id, the updated status and the file path.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.chat.ChatListener;
import app.task.listener.ResultListenerTask;

public class ImageStatusUpdateTask extends ResultListenerTask<ChatMsg, ChatListener> {

    public final ImageMsgManager imageMsgManager;
    public final int             status;

    public ImageStatusUpdateTask(ImageMsgManager imageMsgManager, int status) {
        this.imageMsgManager = imageMsgManager;
        this.status = status;
    }

    @Override
    public void notifyListener(ChatMsg chatMsg, ChatListener chatListener) throws Exception {
        chatListener.onMessageReceived(status, null, chatMsg.getClientMsgID(), chatMsg.getStatus(), chatMsg.getFilePath());
    }
}
