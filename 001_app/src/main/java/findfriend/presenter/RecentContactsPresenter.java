/*
 * Builds the list for a recent contacts picker and hands it to the callback. Recent users,
 * requested with a limit of 10, come first and are tagged RECENT; friends follow with the user's
 * own info first and are tagged FRIEND. Any user name in the exclusion list is left out, and the
 * first entry of each section is flagged.
 */
package findfriend.presenter;

import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.UserInfo;

import app.contact.helper.ContactHelper;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import findfriend.contract.RecentContactsView;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsPresenter extends ActivityDelegateImpl implements RecentContactsView {

    /**
     * 最近联系人指针回调接口
     */
    public RecentContactsCallback callback;

    /**
     *  构造一个最近联系人的model层
     */
    public RecentContactsPresenter(RecentContactsCallback callback) {
        this.callback = callback;
    }

    /**
     * 显示最近联系人
     */
    @Override
    public void showRecentContacts(List<String> userNamesExclude) {
        List<SearchBean> listBeans = new ArrayList<>();
        // The user's own info is inserted at index 0 of the list returned by getFriendList, so it
        // heads the friend section unless it is a service user or excluded.
        List<UserInfo> contacts = CoreProvider.getInstance().getContactModule().getFriendList();


        //查询前10个最近联系人
        List<UserInfo> recentList = CoreProvider.getInstance().getRecentChatModule().getRecentUsers(true, 10);
        UserInfo me = CoreProvider.getInstance().getContactModule().getMyInfo();
        if (me != null)
            contacts.add(0, me);
        int index = 0;
        for (UserInfo userInfo : recentList) {
            SearchBean resultBean = new SearchBean();
            resultBean.setType(ContactBeanType.RECENT);
            resultBean.setUserInfo(userInfo);
            // An empty exclusion list adds every recent user; otherwise listed names are dropped.
            // The exclusion list must not be null, since its size is read directly.
            if (userNamesExclude.size() == 0) {
                // index marks only the first entry actually added. With exclusions [a] and recent
                // users a, b, c, the result is b, c, and b carries the first flag.
                if (index == 0) {
                    resultBean.setFirstIndex(true);
                    index++;
                }
                listBeans.add(resultBean);
            } else {
                if (!userNamesExclude.contains(userInfo.getUserName())) {
                    if (index == 0) {
                        resultBean.setFirstIndex(true);
                        index++;
                    }
                    listBeans.add(resultBean);
                }
            }
        }


        //联系人
        int firstFriendIndex = 0;
        // Friends pass the same exclusion rule with their own first flag, and service users are
        // skipped here but not among recent users. A user can appear in both sections, since
        // nothing removes duplicates across them.
        for (UserInfo userInfo : contacts) {
            if (ContactHelper.isServiceUser(userInfo)) {
                continue;
            }
            SearchBean resultBean = new SearchBean();
            resultBean.setType(ContactBeanType.FRIEND);
            resultBean.setUserInfo(userInfo);
            if (userNamesExclude.size() == 0) {
                if (firstFriendIndex == 0) {
                    resultBean.setFirstIndex(true);
                    firstFriendIndex++;
                }
                listBeans.add(resultBean);
            } else {
                if (!userNamesExclude.contains(userInfo.getUserName())) {
                    if (firstFriendIndex == 0) {
                        resultBean.setFirstIndex(true);
                        firstFriendIndex++;
                    }
                    listBeans.add(resultBean);
                }
            }

        }
        if (callback != null)
            callback.onRecentContactsLoaded(listBeans);
    }
}
