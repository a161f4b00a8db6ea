/*
 * Listener task that holds one int state and passes it to the listener's onGroupRoleChanged when
 * run. The module reference is only stored.
 */
package app.group.module;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

public class ContactStateTask extends ListenerTask<GroupListenerBase> {
    public final int state;
    public final FriendModule module;

    public ContactStateTask(FriendModule module, int state) {
        super();
        this.module = module;
        this.state = state;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onGroupRoleChanged(state);
    }
}
