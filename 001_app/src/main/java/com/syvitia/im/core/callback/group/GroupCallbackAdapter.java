/*
 * Abstract group chat listener whose methods all have empty bodies. Having no abstract methods, it
 * is created only through a subclass, possibly anonymous, that overrides the events it wants. It
 * covers group creation, joining and quitting, user info, conversations, invites, sync results and
 * errors, name and friend lists, follow state and remarks.
 */
package com.syvitia.im.core.callback.group;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

/**
 * 群聊回调
 */
public abstract class GroupCallbackAdapter implements CallbackMarker {

    public void onGroupCreated(){
        
    }

	public void onGroupJoinChanged(String strGroupLL, boolean isQuit) {

	}

	public void onJoinGroup(String strGroupLL, int join_type) {

	}

    public void onUserInfo(UserInfo userInfo){
        
    }

    public void onConversationsChanged(List<String> conversations) {
    }

    public void onInviteResult(int pass, String inviter) {
    }

    /**
     * Overloaded with the no-argument onGroupsChanged further down; a subclass overriding one
     * receives nothing through the other.
     */
    public void onGroupsChanged(List<String> groupIds) {
    }

    public void onPushIconChanged(int pushIcon) {
    }

    public void onAuthChanged(int auth) {
    }

    public void onDataChanged() {
    }

    public void onGroupsChanged() {
    }

    public void onGroupChanged() {
    }

    public void onGroupUpdated() {
    }

    public void onGroupMembersChanged(List<String> userNames) {
    }

    public void onGroupError(int error) {
    }

    public void onSyncResult(int result) {
    }

    public void onSyncError(int error) {
    }

    public void onRefresh() {
    }

    public void onNamesSynced(List<String> names) {
    }

    public void onNamesLoaded(List<String> names) {
    }

    public void onLoadFailed(int error) {
    }

    public void onFriendsSynced() {
    }

    public void onFriendsChanged() {
    }

    public void onFollowStateChange(String userName, boolean isFollow) {
    }

    public void onSetRemark(String userName, int result) {
    }
}
