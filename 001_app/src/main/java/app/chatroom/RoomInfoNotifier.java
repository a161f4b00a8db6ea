/*
 * Reports one room to a ChatRoomListener as a one-element list. The ChatRoomInfo is fetched when
 * notifyListener runs, not when the task is built; if the lookup returns null, the list holds that
 * null.
 */
package app.chatroom;

import app.task.listener.ListenerTask;
import app.listener.chatroom.ChatRoomListener;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import java.util.Arrays;

public class RoomInfoNotifier extends ListenerTask<ChatRoomListener> {
    public final ChatRoomModule chatRoomModule;
    public final long roomId;

    public RoomInfoNotifier(ChatRoomModule chatRoomModule, long roomId) {
        this.chatRoomModule = chatRoomModule;
        this.roomId = roomId;
    }

    @Override
    public void notifyListener(ChatRoomListener listener) {
        listener.onChatRoomsLoaded(Arrays.asList(new ChatRoomInfo[]{this.chatRoomModule.getChatRoomInfo(this.roomId)}));
    }
}
