package app.chatroom.contract;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Presenter contract for the grouped recent room list. String room arguments are room user names,
 * which the presenter parses into numeric ids.
 */
public interface RecentListContract extends ActivityDelegate {

    void showNormalRooms();

    void setAdmin(String roomId);

    boolean isRoomMember(String roomId);

    /**
     * @return true说明可以进入
     */
    Boolean checkInChatRoom(String roomId, boolean isJoinMemberList);

    void refreshCache();

    void exitRoom();

    void setMemberMute(String roomId);

    void loadRecentGroups();

    /**
     * Results for the list screen. showGroups receives the presenter's own group list, not a copy.
     */
    interface RecentListCallback {

        void onGroupsLoaded();

        void showErrorMessage(String errMsg);

        void onMemberMuteError(int retCode);

        void onMemberStatusError(int retCode);

        void onMemberMuteChanged();

        void onMemberStatusChanged();

        void showGroups(List<RecentListGroup> groups);

        void showEmptyState();
    }
}
