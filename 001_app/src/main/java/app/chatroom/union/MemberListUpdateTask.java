/*
 * Listener task that hands a list of updated union members to each UnionAdapter through
 * onMemberList; SetMemberRoomFlagCallback queues it after saving members.
 */
package app.chatroom.union;

import app.task.listener.ListenerTask;
import app.callback.union.UnionAdapter;

import java.util.ArrayList;

public class MemberListUpdateTask extends ListenerTask<UnionAdapter> {

    public final SetMemberRoomFlagCallback callback;
    public final ArrayList members;

    public MemberListUpdateTask(SetMemberRoomFlagCallback callback, ArrayList members) {
        this.callback = callback;
        this.members = members;
    }

    @Override
    public void notifyListener(UnionAdapter adapter) throws Exception {
        adapter.onMemberList(members);
    }
}
