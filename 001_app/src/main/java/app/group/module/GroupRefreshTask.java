/*
 * Listener task with no payload; running it calls onGroupSync on the listener given. The module
 * reference is stored but not read here.
 */
package app.group.module;

import app.task.listener.ListenerTask;
import app.listener.group.GroupListener;

public class GroupRefreshTask extends ListenerTask<GroupListener> {
    public final GroupModule groupModule;

    public GroupRefreshTask(GroupModule groupModule) {
        this.groupModule = groupModule;
    }

    @Override
    public void notifyListener(GroupListener listener) throws Exception {
        listener.onGroupSync();
    }
}
