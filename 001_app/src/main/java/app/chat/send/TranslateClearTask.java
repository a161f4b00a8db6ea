/*
 * Signals the end of a voip session by calling onVoipEnd on the listener. The task carries no
 * other data.
 */
package app.chat.send;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class TranslateClearTask extends ListenerTask<ChatListenerBase> {
    public final VoipMsgManager voipManager;

    public TranslateClearTask(VoipMsgManager voipManager) {
        this.voipManager = voipManager;
    }

    @Override
    public void notifyListener(ChatListenerBase listener) throws Exception {
        listener.onVoipEnd();
    }
}
