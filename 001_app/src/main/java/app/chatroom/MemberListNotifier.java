/*
 * Listener task that hands a list fixed at construction to the ChatRoomListener given to
 * notifyListener, via onChatRoomIdsLoaded. The list object is passed as stored. Which listeners
 * run it, and when, is up to ListenerTask.
 */
package app.chatroom;

import app.task.listener.ListenerTask;
import app.listener.chatroom.ChatRoomListener;

import java.util.ArrayList;

public class MemberListNotifier extends ListenerTask<ChatRoomListener> {
    public final ChatRoomModule chatRoomModule;
    public final ArrayList memberList;

    public MemberListNotifier(ChatRoomModule chatRoomModule, ArrayList memberList) {
        this.chatRoomModule = chatRoomModule;
        this.memberList = memberList;
    }

    @Override
    public void notifyListener(ChatRoomListener listener) throws Exception {
        listener.onChatRoomIdsLoaded(this.memberList);
    }
}
