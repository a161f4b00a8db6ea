/*
 * Contract for managing a union's members: the presenter selects a room, loads management data and
 * answers permission and status checks, then acts on members through invites, additions, removals,
 * rank changes and title assignment. It also filters user names, looks up union info, member
 * levels and titles by room and user id, and sets the union notice. Outcomes reach the callback as
 * add or remove results, search or member lists, a completion notice or an error code.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.ArrayList;
import java.util.List;

public interface UnionManageView extends ActivityPresenter {
    void loadManageData();

    void resetManage();

    void applyManage();

    boolean isMemberOwner();

    int getMemberStatus();

    boolean isManageAllowed();

    ArrayList<String> getSelectedMembers();

    void inviteMember(Long rid, String displayName, int level);

    void addMembers(long rid, long uid, String[] userNames);

    boolean canManageMember(UnionMemberInfo member);

    void selectRoom(long rid);

    void removeMember(UnionMemberInfo member);

    int getMemberLevelOf(long mUserId);

    long getUnionIdOf(long rid);

    UnionInfo getUnionInfo(long rid);

    void promoteMember(UnionMemberInfo member);

    void demoteMember(UnionMemberInfo member);

    boolean isMemberRemovable(UnionMemberInfo member);

    void assignTitle(UnionMemberTitle title);

    void setUnionNotice(String notice);

    int getFlag();

    long getRoomId();

    String getUnionName();

    void setManageFlag(int flag);

    ArrayList<String> filterMembers(ArrayList<String> usernames);

    UnionMemberTitle getMemberTitleOf(long rid, long uid);

    boolean isMemberInRoom(long rid, long userId);

    /**
     * Add results carry the full AddChildChatRoomMemberResponse, while remove results carry a
     * boxed Long user id.
     */
    interface UnionManageCallback {
        void onManageDone();

        void onAddMemberResult(int errCode, AddChildChatRoomMemberResponse response);

        void onRemoveMemberResult(int errCode, Long mUserId);

        void onSearchResult(List<SearchBean> results);

        void onLoadMembers(List<SearchBean> members);

        void onManageError(int errCode);
    }
}
