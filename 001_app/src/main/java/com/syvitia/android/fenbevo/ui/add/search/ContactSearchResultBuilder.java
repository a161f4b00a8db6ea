/*
 * Runs in the background to turn a raw contact search reply into four SearchResult categories:
 * public users, friends, unions and game-room users. Each bean gets a headString display name.
 * Union and game-room beans also get their medal lists from the union module. The returned list is
 * indexed by category, and ContactSearchResultHandler copies it into the presenter, whose search
 * and hasMoreResults read results.get(type) by that same position.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.model.SearchResult;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserAttrLang;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

final class ContactSearchResultBuilder implements Callable {
    final ContactSearchPresenter presenter;
    final ContactSearchWrapper wrapper;

    ContactSearchResultBuilder(ContactSearchPresenter presenter, ContactSearchWrapper wrapper) {
        this.presenter = presenter;
        this.wrapper = wrapper;
    }

    @Override
    public final Object call() throws Exception {
        List<SearchBean> unionSearchList = new ArrayList<>();
        List<SearchBean> friendSearchList = new ArrayList<>();
        List<SearchBean>  gameUserSearchList = new ArrayList<>();
        List<SearchBean>  pubUserSearchList = new ArrayList<>();

        // Slots are filled in the order 0, 3, 2, 1 so that each category lands at its own index;
        // all four are set before the return, so the list holds no nulls.
        SearchResult[] searchResults = new SearchResult[4];

        // 公众号
        for (PubUserInfo pubUserInfo : wrapper.resultPubUsers) {
            SearchBean bean = new SearchBean(pubUserInfo);
            PubUserAttrLang pubUserAttrLang = pubUserInfo.getPubUserAttrDefaultLang();
            // A public user with no default-language attributes gets an empty name rather than
            // null.
            String name = "";
            if (pubUserAttrLang != null) {
                name = pubUserAttrLang.getPcNickName();
            }
            bean.headString = name;
            pubUserSearchList.add(bean);
        }
        // The category index passed here must match the array slot, because the presenter finds
        // each category's paging counts by position in results.
        SearchResult pubUserResult = new SearchResult(0, pubUserSearchList, wrapper.iPubUserHitCount, wrapper.iPubUser);
        searchResults[0] = pubUserResult;

        //联系人
        for (UserInfo userInfo : wrapper.resultFriends) {
            SearchBean bean = new SearchBean(userInfo);
            String name = ContactLookup.getDisplayName(userInfo);
            bean.headString = name;
            friendSearchList.add(bean);
        }
        SearchResult friendResult = new SearchResult(3, friendSearchList, wrapper.iConHitCount, wrapper.iConSkip);
        searchResults[3] = friendResult;

        //群组
        for (UnionInfo unionInfo : wrapper.resultUnions) {
            SearchBean sbean = new SearchBean(unionInfo);
            // Medals are looked up on this background thread, once per union, by union id.
            sbean.unionInfo.mMedalInfoList = CoreModuleHolder.getInstance().getUnionModule().getMedalList(unionInfo.getUnionId());
            sbean.headString = unionInfo.getPcChatRoomName();
            unionSearchList.add(sbean);
        }
        SearchResult groupResult = new SearchResult(2, unionSearchList, wrapper.iUniHitCount, wrapper.iUniSkip);
        searchResults[2] = groupResult;

        //门牌用户
        for (GameRoomInfo gameRoomInfo : wrapper.resultGameUsers) {
            SearchBean bean = new SearchBean(gameRoomInfo);

            // Game rooms also get their medals through the union module, keyed by room id.
            bean.gameRoomInfo.mMedalInfoList = CoreModuleHolder.getInstance().getUnionModule().getMedalList(gameRoomInfo.getRoomId());
            bean.headString = gameRoomInfo.getGameRoomUserName();
            gameUserSearchList.add(bean);
        }
        SearchResult gameUserResult = new SearchResult(1, gameUserSearchList, wrapper.iGameHitCount, wrapper.iGameSkip);
        searchResults[1] = gameUserResult;

        // Arrays.asList wraps the array in a fixed-size list; the handler copies its items into
        // presenter.results with addAll rather than keeping this list.
        return Arrays.asList(searchResults);
    }

}
