/*
 * Declares the recent room list presenter. It loads cached and fresh lists, adds and removes rooms
 * from the remind list and checks whether a room can be entered, and it reports results
 * asynchronously through the nested callback.
 */
package app.chatroom.contract;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface RecentListContract extends ActivityDelegate {

    void clearRemindCount();

    void removeFromRemindList(String roomId);

    boolean isInRemindList(String roomId);

    /**
     * @return true说明可以进入
     */
    Boolean checkRoomAvailable(String roomId, boolean isJoinMemberList);

    void loadCache();

    void clearRecentList();

    void addToRemindList(String roomId);

    void loadRecentList();

    /**
     * Results for the list screen. showRecentList receives the presenter's own group list, not a copy.
     */
    interface RecentListCallback {

        void notifyDataChanged();

        void showError(String errMsg);

        /**
         * Remind list add failures arrive here from MemberMuteCallback. Remove failures go to
         * onLoadError through MemberStatusCallback instead.
         */
        void onError(int retCode);

        void onLoadError(int retCode);

        void onAddSuccess();

        void onRemoveSuccess();

        void showRecentList(List<RecentListGroup> groups);

        void showEmptyView();
    }
}
