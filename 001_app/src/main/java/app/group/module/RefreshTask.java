/*
 * Listener task with no data of its own. When run, it calls the listener's onGroupClear. The
 * module reference is only stored.
 */
package app.group.module;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

public class RefreshTask extends ListenerTask<GroupListenerBase> {
    public final FriendModule module;

    public RefreshTask(FriendModule module) {
        super();
        this.module = module;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onGroupClear();
    }
}
