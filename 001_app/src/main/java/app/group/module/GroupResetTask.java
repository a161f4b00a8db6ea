/*
 * Listener task with no payload; running it calls onGroupCreated on the listener given, and the
 * stored module reference is not read here.
 */
package app.group.module;

import app.task.listener.ListenerTask;
import app.listener.group.GroupListener;

public class GroupResetTask extends ListenerTask<GroupListener> {

    public final GroupModule groupModule;

    public GroupResetTask(GroupModule groupModule) {
        this.groupModule = groupModule;
    }

    @Override
    public void notifyListener(GroupListener listener) throws Exception {
        listener.onGroupCreated();
    }
}
