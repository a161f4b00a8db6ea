/*
 * Listener task created by ContactManager.notifyErrorCode. It carries the failing result code and
 * passes it to the listener's onGroupCount when run.
 */
package app.group.module;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

public class ErrorNotifyTask extends ListenerTask<GroupListenerBase> {
    public final int errorCode;
    public final ContactManager manager;

    public ErrorNotifyTask(ContactManager manager, int errorCode) {
        super();
        this.manager = manager;
        this.errorCode = errorCode;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onGroupCount(errorCode);
    }
}
