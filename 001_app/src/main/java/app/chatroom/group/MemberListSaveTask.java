/*
 * Listener task that hands a member list to game room listeners through onGameRoomMembersLoaded.
 * The list reference is kept, not copied, so later changes by the caller may show up in what
 * listeners receive.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import java.util.ArrayList;

import app.listener.gameroom.GameRoomListener;
import app.task.listener.ListenerTask;

public class MemberListSaveTask extends ListenerTask<GameRoomListener> {
    private final GroupRoomManager manager;
    private ArrayList memberList;

    public MemberListSaveTask(GroupRoomManager manager, ArrayList members) {
        this.manager = manager;
        this.memberList = members;
    }

    @Override
    public void notifyListener(final GameRoomListener listener) throws Exception {
        listener.onGameRoomMembersLoaded(memberList);
    }
}
