/*
 * Listener task that reports a member removal to a UnionAdapter. It reads both builders only when
 * notifyListener runs, so text appended after construction, for example by ChatRoomXmlMsgHandler,
 * still reaches the listener.
 */
package app.chatroom.union;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class ChatRoomXmlWriter extends ListenerTask<UnionAdapter> {
    private final UnionModule unionModule;
    final StringBuilder userNameBuilder;
    final StringBuilder chatRoomIdBuilder;

    public ChatRoomXmlWriter(UnionModule unionModule, StringBuilder sb1, StringBuilder sb2) {
        super();
        this.unionModule = unionModule;
        userNameBuilder = sb1;
        chatRoomIdBuilder = sb2;
    }

    @Override
    public void notifyListener(UnionAdapter listener) throws Exception {
        listener.onMemberRemoved(userNameBuilder.toString(), chatRoomIdBuilder.toString());
    }
}
