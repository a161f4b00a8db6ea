/*
 * Contract for the birthday reminder list screen: the view can be told to refresh, and its
 * listener receives a count and the user list to show.
 */
package app.vip.birthday.view;

import com.syvitia.android.im.core.model.SimpleVipUserInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface BirthdayListView extends ActivityDelegate {

    void refreshList();

    interface BirthdayListViewListener {
        void showCount(int count);
        void showUserList(List<SimpleVipUserInfo> userList);
    }

}
