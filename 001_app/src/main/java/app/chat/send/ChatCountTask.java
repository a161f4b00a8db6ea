/*
 * Passes a chat id, a start and a count to the listener's onStatusUpdate when the task is
 * delivered, unchanged and in that order.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class ChatCountTask extends ListenerTask<ChatListener> {
    public final ChatMsgSender sender;
    public final String chatId;
    public final int start;
    public final int count;

    public ChatCountTask(ChatMsgSender sender, String chatId, int start, int count) {
        this.sender = sender;
        this.chatId = chatId;
        this.start = start;
        this.count = count;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        listener.onStatusUpdate(chatId, start, count);
    }
}
