/*
 * Passes a VoIP invite error code from VoipInviteCallback to a ChatListenerBase through
 * onVoipState; the code is one of the four that callback filters for.
 */
package app.chat.send;

import app.listener.chat.ChatListenerBase;
import app.task.listener.ListenerTask;

public class VoipInviteTask extends ListenerTask<ChatListenerBase> {
    public final VoipInviteCallback owner;
    public final int errCode;

    public VoipInviteTask(VoipInviteCallback owner, int errCode) {
        this.owner = owner;
        this.errCode = errCode;
    }

    @Override
    public void notifyListener(ChatListenerBase chatListenerBase) throws Exception {
        chatListenerBase.onVoipState(errCode);
    }
}
