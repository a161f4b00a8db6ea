/*
 * Declares a find-friend delegate that shows search start and end, plus a listener for found
 * friends, appended updates and changes of find type.
 */
package findfriend.contract;

import com.syvitia.android.fenbevo.model.FindFriendBean;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface FindFriendView extends ActivityDelegate {

    interface FindFriendListener {
        void onFriendsFound(List<FindFriendBean> beans);
        void onFriendsUpdated(List<FindFriendBean> addList);
        void onFindTypeChanged(int findType);
    }

    void showSearchStart();
    void showSearchEnd();
}
