/*
 * Abstract base with one empty hook for an incoming friend request, meant to be overridden.
 */
package app.listener.group;

import com.syvitia.im.core.dao.model.RequestFriend;

import app.listener.Listener;

public abstract class GroupRequestListenerBase implements Listener
{
    public void onFriendRequest(final RequestFriend a) {
    }
}
