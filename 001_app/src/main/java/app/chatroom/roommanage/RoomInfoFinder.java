/*
 * Runs on a background thread for RoomInfoListener and scans the rooms in order. It returns the
 * first room whose id equals the presenter's roomId, or null when none does.
 */
package app.chatroom.roommanage;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Finds the presenter's room in the loaded room list.
 */
public class RoomInfoFinder implements Callable<ChatRoomInfo> {

    public final RoomInfoListener listener;
    public final List rooms;

    public RoomInfoFinder(RoomInfoListener listener, List rooms) {
        this.listener = listener;
        this.rooms = rooms;
    }

    @Override
    public ChatRoomInfo call() {
        for (ChatRoomInfo room : (List<ChatRoomInfo>) rooms) {
            // roomId is read when the task runs, not when the finder was created.
            if (room.getRoomId() == listener.presenter.getRoomId()) {
                return room;
            }
        }
        return null;
    }
}
