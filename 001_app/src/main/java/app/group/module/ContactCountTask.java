/*
 * Listener task that carries a user name and a count and passes them to the listener's
 * onGroupStatus when run. Its values are final, so each notice needs a new task.
 */
package app.group.module;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

public class ContactCountTask extends ListenerTask<GroupListenerBase> {
    public final String userName;
    public final int count;
    public final FriendModule module;

    public ContactCountTask(FriendModule module, String userName, int count) {
        super();
        this.module = module;
        this.userName = userName;
        this.count = count;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onGroupStatus(userName, count);
    }
}
