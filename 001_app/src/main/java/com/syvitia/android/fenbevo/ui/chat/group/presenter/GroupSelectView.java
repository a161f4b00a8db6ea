/*
 * Declares the contract for picking members and creating a group chat, implemented by
 * GroupSelectPresenter. The view loads contact sources and then builds a selection with addMember
 * and removeMember, optionally drilling into union or game-room members or searching by key. It
 * finally calls createGroup. Loaded data and creation results arrive asynchronously or immediately
 * through SelectCallback.
 */
package com.syvitia.android.fenbevo.ui.chat.group.presenter;

import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员选择/创建群聊
 * Use：{@link com.syvitia.android.fenbevo.ui.chat.group.presenter.impl.GroupSelectPresenter}
 */
public interface GroupSelectView extends ActivityPresenter {

    /**
     * In the presenter, isInGroup decides whether unions are loaded and whether searchMembers also
     * searches union members.
     */
    void loadContacts(boolean isInGroup);

    /**
     * The presenter reports an unready state as onCreateResult with a null response instead of
     * sending a request.
     */
    void createGroup(int chatType);

    interface SelectCallback {

        /**
         * The presenter passes null for gameRoomInfos from loadContacts.
         */
        void onSourcesLoaded(List<UnionInfo> unionInfos, List<GameRoomInfo> gameRoomInfos, ArrayList<UserInfo> friends);

        void onMembersLoaded(String key, List<UserInfo> users,
                             List<GameRoomMemberInfo> gameRoomMember, List<UnionMemberInfo> unionMembers);

        void onGroupCreated(String userName);

        void onCreateResult(int errorCode, CreateGroupResponse createGroupResponse);

        void onUnionMembersLoaded(String unionName, List<UnionMemberInfo> members);

        void onGameRoomMembersLoaded(String roomName, List<GameRoomMemberInfo> members);
    }

    /**
     * The presenter returns its own list, not a copy, so changes made by the caller alter the
     * selection.
     */
    ArrayList<UserInfo> getSelectedMembers();

    void addMember(UserInfo user, String remark);

    void removeMember(String userName);

    void loadUnionMembers(long unionId);

    void loadGameRoomMembers(long gameRoomId);

    String getRemark(String userName);

    UserInfo getUserInfo(String userName);

    String getChatRoomName(long unionId);

    String getSelfUserName();

    void setExistingMembers(ArrayList<UserInfo> existingMembers);

    boolean isExistingMember(String userName);

    boolean hasParentRoom(long roomId);

    void searchMembers(String key);
}
