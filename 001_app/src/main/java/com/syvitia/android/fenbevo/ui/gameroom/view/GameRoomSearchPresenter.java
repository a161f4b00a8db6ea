/*
 * Sets the contract for searching a game room's members, paging more results, clearing them, and
 * asking about the viewer's permission level, owner and admin status. SearchCallback returns
 * results to the view.
 */
package com.syvitia.android.fenbevo.ui.gameroom.view;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.List;

public interface GameRoomSearchPresenter extends LifecycleListener {

    void setRoomId(final long roomId);

    boolean canManage(final GameRoomMemberInfo member);

    String getMemberTitle(final GameRoomMemberInfo member);

    void searchMembers(String query);

    void onSearchStatus(int status);

    long getRoomId();

    void refreshMember();

    boolean isAdmin();

    String getGroupName();

    int getPermissionLevel();

    boolean isOwner();

    void clearResults();

    void loadMoreResults();

    /**
     * showSearchResults replaces the shown list, while appendSearchResults adds a further page of
     * results; errors arrive as an int code.
     */
    interface SearchCallback {
        void showSearchResults(List<SearchBean> result);

        void appendSearchResults(List<SearchBean> result);

        void showSearchError(int error);

        void onDataChanged();
    }
}
