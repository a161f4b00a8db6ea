/*
 * Extends the recent list contract with friend requests. The view sets request state, read marks
 * and a request count, adds and removes recent entries, and reloads the list.
 * RequestFriendListener hears of loads, accept results, removals, and count results with their
 * limit.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.module.chat.model.RecentBean;

import java.util.List;

public interface RequestFriendView extends RecentListView {

    interface RequestFriendListener {
        /**
         * 已加载好友请求信息框。
         */
        void onRequestLoaded();

        void onRequestAccepted(boolean isAccepted, String username);

        void onRequestRemoved(String username);
        /**
         * 请求结果返回。
         */
        void onRequestCount(int resultCode, long limitCount);
    }

    void setRequestState(String username, int iStatus);

    boolean setRequestRead(String toUser, boolean isSilence);

    boolean removeRecent(RecentBean recentBean);

    void addRecent(RecentBean recentBean);

    boolean isRequestVisible();

    void setRequestCount(long count);

    long getRequestCount();

    /** Loads the recent chat list again; it arrives through RecentListListener.onRecentLoaded. */
    void loadRecentList();
    List<RequestFriend> getRequestList();
}
