/*
 * Listener task that carries one UserInfo and passes it to the listener's onUserUpdated when run.
 * The object is held by reference, so edits made after queueing are what listeners see.
 */
package app.group.module;

import com.syvitia.im.core.dao.model.UserInfo;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

public class UserInfoTask extends ListenerTask<GroupListenerBase> {
    public final UserInfo userInfo;
    public final FriendModule module;

    public UserInfoTask(FriendModule module, UserInfo userInfo) {
        super();
        this.module = module;
        this.userInfo = userInfo;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onUserUpdated(userInfo);
    }
}
