/*
 * Listener task that passes two lists together to onGameRoomFlags, in that order: the one given as
 * members and the one given as flags. Both references are stored as given.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import java.util.ArrayList;
import java.util.List;

import app.listener.gameroom.GameRoomListener;
import app.task.listener.ListenerTask;

public class TwoListSaveTask extends ListenerTask<GameRoomListener> {
    private final GroupRoomManager manager;
    private ArrayList memberIds;
    private List roles;

    public TwoListSaveTask(GroupRoomManager manager, ArrayList members, List flags) {
        this.manager = manager;
        this.memberIds = members;
        this.roles = flags;
    }

    @Override
    public void notifyListener(final GameRoomListener listener) throws Exception {
        listener.onGameRoomFlags(memberIds, roles);
    }
}
