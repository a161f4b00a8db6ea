/*
 * Reports a voip member leaving by handing the stored member id to the listener's
 * onVoipMemberLeft.
 */
package app.chat.send;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class ChatIdSetTask extends ListenerTask<ChatListenerBase> {
    public final VoipMsgManager voipManager;
    public final String memberId;

    public ChatIdSetTask(VoipMsgManager voipManager, String memberId) {
        this.voipManager = voipManager;
        this.memberId = memberId;
    }

    @Override
    public void notifyListener(ChatListenerBase listener) throws Exception {
        listener.onVoipMemberLeft(memberId);
    }
}
