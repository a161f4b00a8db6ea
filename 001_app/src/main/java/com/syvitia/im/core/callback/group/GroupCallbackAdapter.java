package com.syvitia.im.core.callback.group;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

/**
 * 群聊回调
 */
public abstract class GroupCallbackAdapter implements CallbackMarker {

    /**
     * Abstract with only empty handlers. It must be subclassed before use, and overriding any
     * handler is optional.
     */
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

    public void onGroupsChanged(List<String> groupIds) {
    }

    public void onPushIconChanged(int pushIcon) {
    }

    public void onAuthChanged(int auth) {
    }

    public void onBatchAddFriend(List<String> userNames) {
    }

    public void onSyncError(int retCode, String userName) {
    }

    public void onNeedRefresh() {
    }

    public void onDeleteResult(int result) {
    }

    public void onSetRemark(String userName, int result) {
    }

    public void onContactsChanged(List<String> userNames) {
    }

    public void onError(int errCode) {
    }

    public void onUserInfoUpdated(UserInfo userInfo) {
    }

    public void onFollowUser(String userName, boolean follow) {
    }

    public void onPubUserListChanged() {
    }
}
