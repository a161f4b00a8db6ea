/*
 * Signals the start of a voip session by calling onVoipStart on the listener. No data is passed.
 */
package app.chat.send;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class TranslateRefreshTask extends ListenerTask<ChatListenerBase> {
    public final VoipMsgManager voipManager;

    public TranslateRefreshTask(VoipMsgManager voipManager) {
        this.voipManager = voipManager;
    }

    @Override
    public void notifyListener(ChatListenerBase listener) throws Exception {
        listener.onVoipStart();
    }
}
