/*
 * Background task that turns one contact category into a flat list of search beans and hands it to
 * the search view. doInBackground reads the friends, public users or talk-room entries for the
 * requested type and wraps each in a bean of the matching bean type. onResult then passes the list
 * on with every count set to zero. Any other type, CHATROOM for example, yields an empty list.
 */
package findfriend.presenter;

import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import bolts.CancellationToken;
import findfriend.contract.ContactSearchView.ContactSearchListener;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchTask extends SimpleBackgroundTask<ContactCountType, List<SearchBean>> {
    private final SearchPresenter presenter;

    public ContactSearchTask(SearchPresenter presenter, ContactCountType param, CancellationToken token) {
        super(param, token);
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<SearchBean> result) {
        // The view is read when the result arrives, so a view that has become null in the meantime
        // drops the result.
        ContactSearchListener listener = presenter.view;
        if (listener != null)
            listener.onSearchResult(result, 0, 0, 0,0,0);
    }

    @Override
    public List<SearchBean> doInBackground(ContactCountType param) {
        List<SearchBean> list = new ArrayList<>();

        // Exactly one branch runs per call, and the beans keep the order in which the module
        // returned them.
        if (param == ContactCountType.FRIEND) {
            List<UserInfo> friends = CoreProvider.getInstance().getFriendModule().getFriendList();
            for (UserInfo entity : friends) {
                SearchBean searchBean = new SearchBean();
                searchBean.setType(ContactBeanType.FRIEND);
                searchBean.setUserInfo(entity);
                list.add(searchBean);
            }
        } else if (param == ContactCountType.PUBUSER) {
            List<PubUserInfo> pubUserInfoList = CoreProvider.getInstance().getPubUserModule().getPubUserList();
            for (PubUserInfo entity : pubUserInfoList) {
                SearchBean searchBean = new SearchBean();
                searchBean.setType(ContactBeanType.PUBUSER);
                searchBean.setPubUserInfo(entity);
                list.add(searchBean);
            }
        } else if (param == ContactCountType.GAMEROOM) {
            // GAMEROOM is filled from the talk room list, and its beans are typed FENNEVAN.
            List<FenneVanInfo> listFenneVan = CoreProvider.getInstance().getFenneVanModule().getFenneVanList();
            // A null or empty talk-room list adds nothing.
            if (null != listFenneVan && listFenneVan.size() > 0) {
                for (FenneVanInfo fenneVan : listFenneVan) {
                    SearchBean searchBean = new SearchBean();
                    searchBean.setType(ContactBeanType.FENNEVAN);
                    searchBean.setFenneVanInfo(fenneVan);
                    list.add(searchBean);
                }
            }
        }

        // Only the first bean is flagged as first index. For example, three friends give beans
        // flagged true, false, false. An empty list is returned with no flag set.
        if (list.size() > 0) {
            SearchBean searchBean = list.get(0);
            searchBean.setFirstIndex(true);
        }

        return list;
    }
}
