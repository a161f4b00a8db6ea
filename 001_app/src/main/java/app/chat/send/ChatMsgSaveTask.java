/*
 * Hands one stored ChatMsg to the listener's onMessage when the task is delivered, passing the
 * same message object it was built with.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class ChatMsgSaveTask extends ListenerTask<ChatListener> {
    public final ChatMsgSender sender;
    public final ChatMsg chatMsg;

    public ChatMsgSaveTask(ChatMsgSender sender, ChatMsg msg) {
        this.sender = sender;
        this.chatMsg = msg;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        listener.onMessage(chatMsg);
    }
}
