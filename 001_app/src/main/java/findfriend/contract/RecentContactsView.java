/*
 * Declares a delegate that builds recent contacts while leaving out given user names, and the
 * callback that receives them; RecentContactsPresenter implements it.
 */
package findfriend.contract;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface RecentContactsView extends ActivityDelegate {

    interface RecentContactsCallback {
        void onRecentContactsLoaded(List<SearchBean> contacts);
    }

    /**
     * 加载最近联系人数据
     */
    void showRecentContacts(List<String> excludeUserNames);
}
