/*
 * Listener task that carries a failure code and the user name it concerns. When the task runs, it
 * hands both to the listener's onGroupError. The module reference is only stored.
 */
package app.group.module;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

public class ContactCodeNotifyTask extends ListenerTask<GroupListenerBase> {
    /**
     * 错误的 Code
     */
    public final int code;
    public final String userName;
    public final FriendModule module;

    public ContactCodeNotifyTask(FriendModule module, int code, String userName) {
        super();
        this.module = module;
        this.code = code;
        this.userName = userName;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onGroupError(code, userName);
    }
}
