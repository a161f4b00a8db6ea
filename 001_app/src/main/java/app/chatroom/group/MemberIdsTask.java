/*
 * Listener task that delivers the list handed in by the manager to each game room listener through
 * onGameRoomsLoaded. The list reference is stored as given, without copying.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import java.util.ArrayList;

import app.listener.gameroom.GameRoomListener;
import app.task.listener.ListenerTask;

public class MemberIdsTask extends ListenerTask<GameRoomListener> {
    private final GroupRoomManager manager;
    private final ArrayList memberIds;

    public MemberIdsTask(GroupRoomManager manager, ArrayList ids) {
        this.manager = manager;
        this.memberIds = ids;
    }

    @Override
    public void notifyListener(final GameRoomListener listener) throws Exception {
        listener.onGameRoomsLoaded(memberIds);
    }
}
