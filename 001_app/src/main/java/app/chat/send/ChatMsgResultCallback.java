/*
 * Reports the result of a chat message task to a ChatListener, passing the type fixed at
 * construction with the message's client id, status and file path, and always null as the second
 * argument.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.chat.ChatListener;
import app.task.listener.ResultListenerTask;

public class ChatMsgResultCallback extends ResultListenerTask<ChatMsg, ChatListener> {
    public final VideoSendBuss presenter;
    public final int type;

    public ChatMsgResultCallback(VideoSendBuss presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void notifyListener(ChatMsg msg, ChatListener listener) throws Exception {
        listener.onMessageReceived(type, null, msg.getClientMsgID(), msg.getStatus(), msg.getFilePath());
    }
}
