package com.syvitia.android.fenbevo.ui.gameroom.member;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.List;

/**
 * Contract for a room's member list. The flag selects which members are listed and whether they
 * are editable or selectable.
 */
public interface GameRoomMemberPresenter extends ActivityPresenter {
    void setRoomId(long roomId);

    void setFlag(int flag);

    int getFlag();

    long getRoomId();

    boolean canManageRoom();

    String getGroupName();

    void refreshMember();

    boolean isCurrentUserMember();

    boolean canEditMember(GameRoomMemberInfo member);

    void filterMembers(String keyword);

    void removeMembers();

    String getMemberShowName(GameRoomMemberInfo member);

    void submitMemberChanges();

    /**
     * True when the signed-in user holds the owner permission (2), who sets the room's positions.
     */
    boolean canSetPosition();

    /**
     * Asks the server for the room's members; the list reloads when they arrive.
     */
    void requestMemberUpdate();

    interface GameRoomMemberView {
        void showMembers(List<SearchBean> memberList);

        /**
         * Delivered after a removal reload. Ordinary loads and filters use showMembers instead.
         */
        default void onMembersChanged(List<SearchBean> memberList) {
            showMembers(memberList);
        }

        /**
         * Results of filterMembers; a screen that tells them from full loads overrides this.
         */
        default void onFilteredMembersLoaded(List<SearchBean> memberList) {
            showMembers(memberList);
        }

        void onRoomDismissed();

        void onUnionActionResult(int result);
    }

}
