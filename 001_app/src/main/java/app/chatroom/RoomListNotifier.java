/*
 * Listener task that passes a room list, fixed at construction, to the given ChatRoomListener's
 * onChatRoomsLoaded; every run delivers the same list object.
 */
package app.chatroom;

import app.task.listener.ListenerTask;
import app.listener.chatroom.ChatRoomListener;

import java.util.List;

public class RoomListNotifier extends ListenerTask<ChatRoomListener> {
    public final ChatRoomModule chatRoomModule;
    public final List roomList;

    public RoomListNotifier(ChatRoomModule chatRoomModule, List roomList) {
        this.chatRoomModule = chatRoomModule;
        this.roomList = roomList;
    }

    @Override
    public void notifyListener(ChatRoomListener listener) throws Exception {
        listener.onChatRoomsLoaded(this.roomList);
    }
}
