/*
 * Asks a chat listener to reload by calling onRefresh. The task carries no data of its own.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class ChatMsgSyncTask extends ListenerTask<ChatListener> {
    public final ChatMsgSender sender;

    public ChatMsgSyncTask(ChatMsgSender sender) {
        this.sender = sender;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        listener.onRefresh();
    }
}
