/*
 * Declares the group-management contract that GroupManagePresenter implements, covering these
 * areas: lookups of groups, members and users; per-group settings such as top and notify; and
 * requests to quit, delete, add or remove members and check a function. Asynchronous results come
 * back through three nested listener interfaces, and each is supplied by a different presenter
 * constructor. CreateCallback handles creation and friend sync. MemberCallback handles member,
 * group list, quit and room events. CheckCallback handles the function check and name sync.
 */
package com.syvitia.android.fenbevo.ui.chat.group.presenter;

import com.syvitia.android.im.core.response.AddGroupMemberResponse;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组管理
 * Use：{@link com.syvitia.android.fenbevo.ui.chat.group.presenter.impl.GroupManagePresenter}
 *
 */
public interface GroupManageView extends ActivityPresenter {

    GroupInfo getGroupByName(String roomName);

    GroupInfo getGroupById(long roomId);

    boolean isChatRoomGroup(GroupInfo group);

    String getGroupDisplayName(GroupInfo group);

    boolean isGroupNotifyClosed(GroupInfo group);

    void setGroupNotify(String roomName, boolean notify);

    void setGroupTop(GroupInfo group, boolean top);

    void setGroupTopic(long roomId, String topic);

    void quitGroup(String roomName);

    void deleteGroup(String roomName);

    boolean isFunctionSupported(long function);

    List<GroupMemberInfo> getGroupMembers(Long roomId);

    /**
     * In the presenter, an empty room name or an id that parses to zero or less returns silently,
     * and onAddMemberResult does not fire.
     */
    void addGroupMembers(String roomName, String[] userNames);

    void removeGroupMembers(String roomName, String[] userNames);

    UserInfo getUserInfoByName(String userName);

    String getSelfUserName();

    void checkGroupFunction();

    /**
     * Only the presenter constructor that takes a single CreateCallback supplies this.
     */
    interface CreateCallback {

        void onFriendsSynced();

        void onCreateResult(int errorCode, CreateGroupResponse createGroupResponse);

        void onGroupCreated(String userName);
    }

    /**
     * Supplied together with CheckCallback by the two-argument presenter constructor. A presenter
     * built with both also gets each name sync and sync error on both interfaces.
     */
    interface MemberCallback {

        void onMemberNamesSynced(List<String> userNames);

        void onAddMemberResult(int errorCode, AddGroupMemberResponse addGroupMemberResponse);

        void onSyncError(int errorCode);

        void onGroupsLoaded(ArrayList<GroupInfo> groups);

        void onQuitResult(int errorCode, String roomName);

        void onDeleteMemberResult(int errorCode, String roomName);

        void onRoomUpdated(int errorCode, String roomName);
    }

    interface CheckCallback {

        void onNamesSynced(List<String> userNames);

        void onCheckPassed();

        void onCheckFailed(String msg);

        void onSyncError(int errorCode);
    }

    /**
     * Declares no methods; the presenter's third constructor only stores it.
     */
    interface GroupEvents {
    }
}
