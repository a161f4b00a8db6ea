/*
 * Contract for a single union member's screen: the presenter selects a room, loads the member,
 * answers role and permission questions, and runs actions such as kick, dismiss, quit or toggling
 * invites. Name fields can be read and set, and results come back as member info, admin changes,
 * deletion or an error code.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

public interface UnionMemberView extends ActivityPresenter {
    void loadMemberData();

    String getMemberTitle();

    String getMemberAlias();

    boolean isAdminMember();

    boolean isMemberVisible();

    void dismissMember();

    boolean isSelfMember();

    int getMemberLevel();

    boolean isMemberInvitable();

    boolean isMemberOwner();

    int getMemberStatus();

    void resetMemberState();

    void quitUnion();

    void kickMember();

    boolean isMemberMuted();

    String getMemberNote();

    boolean isMemberBanned();

    void selectRoom(long rid);

    void updateMemberInfo(long mUserId, String mUsername, String mAlias);

    int getMemberRoleOf(long mUserId);

    void setAllowInvite(boolean invitable);

    String getDisplayName();

    String getNickName();

    long getRoomId();

    String getUnionName();

    String getUserName();

    void setNickName(String name);

    void setUserName(String userName);

    interface UnionMemberCallback {
        void onMemberDeleted();

        void onMemberLoaded();

        void onMemberInfoLoaded(UnionMemberInfo member);

        void onAdminChanged(boolean isAdmin);

        void onMemberError(int errCode);
    }
}
