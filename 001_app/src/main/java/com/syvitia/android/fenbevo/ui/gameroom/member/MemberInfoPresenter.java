/*
 * Declares the presenter behind one room member's profile card. It covers the member's names,
 * avatars, title texts and room rights, and actions such as invites, remarks and avatar changes.
 * Results come back through MemberInfoView.
 */
package com.syvitia.android.fenbevo.ui.gameroom.member;

import android.content.Context;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

public interface MemberInfoPresenter extends ActivityPresenter {

    void setRoomId(long roomId);

    long getRoomId();

    void setUserName(String userName);

    /**
     * In the implementation, the id selects the record that is shown, and the user name is matched
     * against change notifications and self checks.
     */
    void setMemberId(long id);

    String getUserName();

    String getDisplayName();

    GameRoomMemberInfo getMemberById(long memberId);

    GameRoomMemberInfo getMemberByUserName(String userName);

    String getSmallAvatarUrl();

    String getBigAvatarUrl();

    void updateMemberRemark(long roomId, String remark, String userName);

    boolean canManageRoom();

    boolean isInGroup();

    void refreshMember();

    void postUnionEvent();

    String getTitleText(Context context);

    String getCustomTitleText(Context context);

    String getGroupName();

    void sendInvite();

    boolean isSelf();

    boolean isCurrentUser();

    /**
     * Sets the signed-in user's head in this room to the picked library avatar; the card is
     * refreshed when the server answers.
     */
    void updateAvatar(long roomId, String bigHeadUrl, String smallHeadUrl);

    /**
     * The presenter calls these with a fresh member record, when the member is gone, when the room
     * is dismissed, and with an action's error code.
     */
    interface MemberInfoView {
        void onMemberInfoLoaded(GameRoomMemberInfo member);

        void onCloseRequested();

        void navigateToMain();

        void onOperationResult(int result);
    }

}
