/*
 * Delivers one chat's boolean flag to the listener's onReadState, with the chat id first and the
 * flag second.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class ChatFlagSetTask extends ListenerTask<ChatListener> {
    public final ChatMsgSender sender;
    public final String chatId;
    public final boolean flag;

    public ChatFlagSetTask(ChatMsgSender sender, String chatId, boolean flag) {
        this.sender = sender;
        this.chatId = chatId;
        this.flag = flag;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        listener.onReadState(chatId, flag);
    }
}
