/*
 * Contract for the member profile delegate, implemented here by MemberProfilePresenter, with
 * ProfileListener as the channel back to the screen.
 */
package app.union.member3;

import android.content.Context;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

public interface MemberProfile extends ActivityDelegate {

    void refresh();

    boolean isFriend();

    String getShowName();

    boolean isRoomValid();

    String getGroupName();

    boolean isSelf();

    /**
     * MemberProfilePresenter uses the second argument as the display name and the third as the
     * comment.
     */
    void changeNickname(long roomId, String text, String text2);

    String getTitleText(Context ctx);

    void promoteToManager();

    String getDisplayName();

    long getRoomId();

    String getUserName();

    GameRoomMemberInfo findMemberByName(String targetName);

    void postRefreshEvent();

    String getTitleOrDefault(Context ctx);

    GameRoomMemberInfo findMemberById(long target);

    void setRoomId(long roomId);

    String getSubtitle();

    void setUserName(String userName);

    boolean isCurrentUser();

    void setMemberId(long memberId);

    /**
     * Called from MemberProfilePresenter.refresh, RoomEventListener and RoleUpdateListener.
     * onRoleChanged receives the role request's result code.
     */
    interface ProfileListener {

        void onRoleChanged(int role);

        void onDataRefreshed();

        void onMemberUpdated(GameRoomMemberInfo member);

        /**
         * Raised by refresh when the member lookup for the current room and member id returns
         * null.
         */
        void onMemberMissing();
    }

}
