/*
 * Listener task that delivers a member list, built by WartimeMeetingCallback, to a UnionAdapter
 * through onMemberList. The owner reference is stored but not used when notifying.
 */
package app.chatroom.union;

import java.util.ArrayList;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class MemberListTask extends ListenerTask<UnionAdapter> {
    public final WartimeMeetingCallback owner;
    public final ArrayList members;

    public MemberListTask(WartimeMeetingCallback owner, ArrayList members) {
        this.owner = owner;
        this.members = members;
    }

    @Override
    public void notifyListener(UnionAdapter listener) throws Exception {
        listener.onMemberList(members);
    }
}
