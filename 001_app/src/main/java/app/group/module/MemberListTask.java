/*
 * Listener task carrying a raw ArrayList; running it passes that same list object to
 * onGroupsLoaded of the listener given, so later changes to the list are seen by every listener
 * that runs afterwards.
 */
package app.group.module;

import java.util.ArrayList;

import app.task.listener.ListenerTask;
import app.listener.group.GroupListener;

public class MemberListTask extends ListenerTask<GroupListener> {
    public final GroupModule groupModule;
    public final ArrayList memberList;

    public MemberListTask(GroupModule groupModule, ArrayList groupMembers) {
        this.groupModule = groupModule;
        this.memberList = groupMembers;
    }

    @Override
    public void notifyListener(GroupListener listener) throws Exception {
        listener.onGroupsLoaded(memberList);
    }
}
