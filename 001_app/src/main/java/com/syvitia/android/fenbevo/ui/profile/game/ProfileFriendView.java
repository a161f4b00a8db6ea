/*
 * Contract for a selectable friend list: the view refreshes, shows, hides and filters friends and
 * updates one friend's selection by item key and user id, while the nested callback receives
 * loaded pages with a load-more flag and cursor, toggle results, an empty list and errors.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface ProfileFriendView extends ActivityPresenter {
    void refreshFriends();
    void showFriends();
    void hideFriends();
    void updateFriendState(long itemKey, String userId, boolean isSelect);
    void setFriendVisible(boolean show);
    void setFriendFilter(String filter);

    interface ProfileFriendCallback {
        void onFriendsLoaded(List<SelectGameBean> userFriendDetails, boolean loadMore, String cursor);
        void onFriendToggled(int errorCode, boolean isSelect);
        void onFriendsEmpty();
        void onFriendError(int errorCode);
        void onGameError(int errorCode);
    }
}
