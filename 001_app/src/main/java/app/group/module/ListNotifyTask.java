/*
 * Listener task queued by ContactManager.notifyUsersChanged. It holds the raw list of changed
 * names by reference and passes it to the listener's onMembersAdded when run.
 */
package app.group.module;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

import java.util.List;

public class ListNotifyTask extends ListenerTask<GroupListenerBase> {
    public final List userNames;
    public final ContactManager manager;

    public ListNotifyTask(ContactManager manager, List userNames) {
        super();
        this.manager = manager;
        this.userNames = userNames;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onMembersAdded(userNames);
    }
}
