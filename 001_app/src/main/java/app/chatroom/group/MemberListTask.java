/*
 * Delivers the members updated by SetMemberFlagCallback to game room listeners through
 * onGameRoomMembersLoaded. The owner reference is stored but not read here.
 */
package app.chatroom.group;

import java.util.ArrayList;

import app.listener.gameroom.GameRoomListener;
import app.task.listener.ListenerTask;

public class MemberListTask extends ListenerTask<GameRoomListener> {
    final SetMemberFlagCallback owner;
    private final ArrayList members;

    public MemberListTask(SetMemberFlagCallback owner, ArrayList members) {
        this.owner = owner;
        this.members = members;
    }

    @Override
    public void notifyListener(final GameRoomListener listener) throws Exception {
        listener.onGameRoomMembersLoaded(members);
    }
}
