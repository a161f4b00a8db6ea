/*
 * Listener task queued by FriendRequestManager.handleAddMsg for each stored incoming request;
 * running it passes the stored RequestFriend to onFriendRequest of the listener given. The manager
 * reference is kept but not read here.
 */
package app.group.module;

import com.syvitia.im.core.dao.model.RequestFriend;

import app.task.listener.ListenerTask;
import app.listener.group.GroupRequestListenerBase;

public class FriendRequestTask extends ListenerTask<GroupRequestListenerBase> {

    public final FriendRequestManager requestManager;
    public final RequestFriend friend;

    public FriendRequestTask(FriendRequestManager friendRequestManager, RequestFriend requestFriend) {
        this.requestManager = friendRequestManager;
        this.friend = requestFriend;
    }

    @Override
    public void notifyListener(GroupRequestListenerBase listener) throws Exception {
        listener.onFriendRequest(this.friend);
    }
}
