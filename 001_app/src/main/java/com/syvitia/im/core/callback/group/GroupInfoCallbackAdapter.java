/*
 * Concrete group info listener with empty methods, so subclasses override only what they need. It
 * covers deleted or loaded group lists, info and member changes, request, language and load
 * errors, group creation and session expiry.
 */
package com.syvitia.im.core.callback.group;


import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.GroupInfo;

import java.util.ArrayList;

/**
 * 群聊信息事件回调处理类
 */
public class GroupInfoCallbackAdapter implements CallbackMarker {

    public void onGroupsDeleted(ArrayList<GroupInfo> deleteGroups) {
        
    }

    public void onGroupInfoChanged() {
    }

    public void onGroupRequestResult(int errCode, String errMsg) {
    }

    public void onGroupLangResult(int errCode, String errMsg, int langId) {

    }

    public void onMembersChanged() {

    }


    public void onGroupJoined(String strGruopId) {

    }
    
    public void onCreateGroup(int errCode, CreateGroupResponse resp) {

    }

    public void onGroupsLoaded(ArrayList<GroupInfo> groupList) {
    }

    public void onGroupsChanged() {
    }

    /**
     * Overloads onGroupCreated: this form receives only a user name. The form below receives the
     * error code and CreateGroupResponse, the same pair passed to onCreateGroup and
     * onCreateResult.
     */
    public void onGroupCreated(String userName) {
    }

    public void onGroupCreated(int errCode, CreateGroupResponse createGroupResponse) {
    }

    public void onCreateResult(int errCode, CreateGroupResponse createGroupResponse) {
    }

    public void onRoomUpdated(int errCode, String roomName) {
    }

    public void onGroupMemberChanged() {
    }

    public void onGroupDeleted(String userName) {
    }

    public void onLoadError(int reqType, String reqMsg, int error) {
    }

    public void onSessionExpired() {
    }
}
