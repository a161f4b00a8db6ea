/*
 * Sets the contract between the game room member screen and its presenter. Setters fix the room,
 * member id and user name, getters read that member's details and roles, and MemberCallback
 * carries results back to the view.
 */
package com.syvitia.android.fenbevo.ui.gameroom.view;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

public interface GameRoomMemberPresenter extends LifecycleListener{

    void setRoomId(final long roomId);

    void setMemberId(final long memberId);

    GameRoomMemberInfo getMemberById(long memberId);

    String getRoleLabel(Context context);

    String getTitleText(Context context);

    GameRoomMemberInfo getMemberByName(String userName);

    String getDisplayName();

    long getRoomId();

    String getUserName();

    void refreshMember();

    String getNickName();

    String getRemarkName();

    boolean isSelf();

    boolean isAdmin();

    boolean isFriend();

    void notifyUnionChanged();

    String getGroupName();

    void sendGameInvite();

    void setUserName(String userName);

    /**
     * Results come back here: a found member, the error code of a sent invite, the member's
     * removal from the room, or a member that could not be found.
     */
    interface MemberCallback {

        void onMemberLoaded(GameRoomMemberInfo memberInfo);

        void onOperationResult(int result);

        void onMemberRemoved();

        void onMemberMissing();
    }
}
