/*
 * Carries a chat id from VoipMsgManager to a ChatListenerBase and reports it through
 * onVoipMemberJoined when the task is delivered.
 */
package app.chat.send;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class VoipRemarkTask extends ListenerTask<ChatListenerBase> {
    public final VoipMsgManager owner;
    public final String chatId;

    public VoipRemarkTask(VoipMsgManager owner, String chatId) {
        this.owner = owner;
        this.chatId = chatId;
    }

    @Override
    public void notifyListener(ChatListenerBase chatListenerBase) throws Exception {
        chatListenerBase.onVoipMemberJoined(chatId);
    }
}
