package app.search.impl;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.UserInfo;

import findfriend.presenter.SearchPresenter;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.chat.room.ChatRoomUtils;
import app.contact.helper.ContactHelper;
import app.search.api.SearchSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link SearchSource}.
 * Checks room membership and supplies the contact list as {@link SearchBean} items.
 */
public class ContactSearchProvider extends ActivityDelegateImpl implements SearchSource {

    /**
     * Rooms need the current user to be a member: game rooms and chat rooms are checked in
     * separate modules. Admin channels always pass, and any other id fails. With no current user
     * name, every id fails.
     */
    public boolean isSearchable(String chatId) {
        final String me = CoreProvider.getInstance().getCurrentAccount().getUserName();
        if (me == null) {
            return false;
        }
        // The id is parsed before the type is known, and the value is used only by the two
        // membership checks.
        final long rawId = ChatRoomUtils.parseRoomId(chatId);

        if (ChatRoomUtils.isGameRoom(chatId)) {
            return CoreProvider.getInstance().getGameRoomModule().isRoomMember(rawId, me);
        }
        if (ChatRoomUtils.isChatRoom(chatId)) {
            return CoreProvider.getInstance().getChatRoomModule().isRoomMember(rawId, me);
        }
        if (ChatRoomUtils.isAdminChannel(chatId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the presenter's search entries followed by one {@link SearchBean}
     * per contact. The parameter is not used.
     */
    public List<SearchBean> getContactSearchBeans(boolean showCategories) {
        // Retrieve the user's contact list
        List<UserInfo> userInfoList = CoreProvider.getInstance().getContactModule().getAllFriends();

        // Start with the presenter's entries
        SearchPresenter searchPresenter = new SearchPresenter(null);
        List<SearchBean> searchBeans = new ArrayList<>(searchPresenter.buildSearchList());

        // Append individual user entries; only the first one is marked as first index
        int firstIndex = 0;
        for (int i = 0; i < userInfoList.size(); ++i) {
            UserInfo userInfo = userInfoList.get(i);
            // Skip hidden accounts
            if (ContactHelper.isHiddenAccount(userInfo.getUserName())) {
                continue;
            }
            SearchBean bean = new SearchBean(userInfo);
            bean.setFirstIndex(firstIndex == 0);
            searchBeans.add(bean);
            firstIndex++;
        }

        return searchBeans;
    }
}
