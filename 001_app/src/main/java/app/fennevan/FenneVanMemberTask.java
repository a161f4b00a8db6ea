/*
 * Carries a room id and member status to chat listeners, and notifyListener passes both values
 * unchanged to onMessageAt.
 */
package app.fennevan;

import app.listener.chat.ChatListenerImpl;
import app.task.listener.ListenerTask;

public class FenneVanMemberTask extends ListenerTask<ChatListenerImpl> {
    public final FenneVanModule fenneVanModule;
    public final long fenneVanId;
    public final int memberStatus;

    public FenneVanMemberTask(FenneVanModule fenneVanModule, long fenneVanId, int memberStatus) {
        this.fenneVanModule = fenneVanModule;
        this.fenneVanId = fenneVanId;
        this.memberStatus = memberStatus;
    }

    @Override
    public void notifyListener(ChatListenerImpl listeners) throws Exception {
        // Any exception from the listener propagates out of notifyListener.
        listeners.onMessageAt(fenneVanId, memberStatus);
    }
}
