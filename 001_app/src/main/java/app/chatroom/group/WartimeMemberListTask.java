/*
 * Delivers the members updated by WartimeMeetingCallback to game room listeners through
 * onGameRoomMembersLoaded. The owner reference is stored but not read here.
 */
package app.chatroom.group;

import java.util.ArrayList;

import app.listener.gameroom.GameRoomListener;
import app.task.listener.ListenerTask;

public class WartimeMemberListTask extends ListenerTask<GameRoomListener> {
    final WartimeMeetingCallback owner;
    private final ArrayList members;

    public WartimeMemberListTask(WartimeMeetingCallback owner, ArrayList members) {
        this.owner = owner;
        this.members = members;
    }

    @Override
    public void notifyListener(final GameRoomListener listener) throws Exception {
        listener.onGameRoomMembersLoaded(members);
    }
}
