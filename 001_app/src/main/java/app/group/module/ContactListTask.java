/*
 * Listener task that wraps a raw list of user names and passes it unchanged to the listener's
 * onMembersRemoved. The list is held by reference, so later edits to it show through.
 */
package app.group.module;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

import java.util.List;

public class ContactListTask extends ListenerTask<GroupListenerBase> {
    public final List userNames;
    public final FriendModule module;

    public ContactListTask(FriendModule module, List userNames) {
        super();
        this.module = module;
        this.userNames = userNames;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onMembersRemoved(userNames);
    }
}
