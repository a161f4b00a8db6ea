/*
 * Listener task that reports a room's name, id, announcement, description and remark through
 * onGameRoomJoined, with a fixed zero first argument and a null third argument. All fields are
 * public and final, set once by the constructor. The manager reference is not used when notifying.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.listener.gameroom.GameRoomListener;
import app.task.listener.ListenerTask;

public class RoomInfoUpdateTask extends ListenerTask<GameRoomListener> {
    public final GroupRoomManager manager;
    public final String roomName;
    public final long roomId;
    public final String announcement;
    public final String description;
    public final String remark;

    public RoomInfoUpdateTask(GroupRoomManager manager, String roomName, long roomId, String announcement, String description, String remark) {
        this.manager = manager;
        this.roomName = roomName;
        this.roomId = roomId;
        this.announcement = announcement;
        this.description = description;
        this.remark = remark;
    }

    @Override
    public void notifyListener(final GameRoomListener listener) throws Exception {
        listener.onGameRoomJoined(0, roomName, null, roomId, announcement, description, remark);
    }
}
