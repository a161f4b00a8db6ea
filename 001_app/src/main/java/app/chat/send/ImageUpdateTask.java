/*
 * Listener task built by ImageMsgManager.queueSend. It stores the file path, status and mode at
 * construction and passes them, untouched and in that order, to the ChatListener's
 * onResultReceived.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class ImageUpdateTask extends ListenerTask<ChatListener> {

    public final ImageMsgManager imageMsgManager;
    public final String          filePath;
    public final int             status;
    public final int             mode;

    public ImageUpdateTask(ImageMsgManager imageMsgManager, String filePath, int status, int mode) {
        this.imageMsgManager = imageMsgManager;
        this.filePath = filePath;
        this.status = status;
        this.mode = mode;
    }

    @Override
    public void notifyListener(ChatListener chatListener) throws Exception {
        chatListener.onResultReceived(filePath, status, mode);
    }
}
