/*
 * Reports an updated voip member by passing the stored remote id to the listener's
 * onVoipMemberUpdated.
 */
package app.chat.send;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class RemoteIdSetTask extends ListenerTask<ChatListenerBase> {
    public final VoipMsgManager voipManager;
    public final String remoteId;

    public RemoteIdSetTask(VoipMsgManager voipManager, String remoteId) {
        this.voipManager = voipManager;
        this.remoteId = remoteId;
    }

    @Override
    public void notifyListener(ChatListenerBase listener) throws Exception {
        listener.onVoipMemberUpdated(remoteId);
    }
}
