/*
 * Sends paged network searches, turns each answered page into a SearchState, and keeps search tags
 * in the system database. searchNet sets the skip and take pair of each category the type selects,
 * then sends MM_SearchContact with a SearchContactCallback built from the keyword, type, skip and
 * page size. The static search folds one response into a state. replaceHistoryTags stores tags per
 * account, and getCachedTags reads the hot words saved in MingleConfig.
 */
package app.search;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.PubUserAttr;
import com.syvitia.android.im.core.model.SearchContactItem;
import com.syvitia.android.im.core.model.SearchGameRoomItem;
import com.syvitia.android.im.core.model.SearchRoomItem;
import com.syvitia.android.im.core.request.SearchContactRequest;
import com.syvitia.android.im.core.response.SearchContactResponse;
import com.syvitia.im.core.dao.SearchTagModeDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.SearchTagMode;
import com.syvitia.im.core.module.search.NetSearchType;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.PresenterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The network search (the facade's getAuthManager): users, unions, game rooms and public
 * accounts by keyword, page by page, and the hot words kept as search tags.
 */
public class SearchModule extends PresenterBase {

    /** Results asked for per category and page. */
    public static final int PAGE_SIZE = 20;

    /**
     * Sends the keyword for the categories of type (every one for the SEARCH_ALL kinds), from
     * skip on; the callback gets the SearchState.
     */
    public int searchNet(String keyword, int skip, NetSearchType type, int localPageMark, int studioPageMark,
                         CacheHolder<SearchState> callback) {
        // An empty or null keyword sends nothing and returns -1; otherwise the result is what
        // sendRequest returns.
        if (TextUtils.isEmpty(keyword)) {
            return -1;
        }
        SearchContactRequest req = new SearchContactRequest();
        req.tUserName.pcBuff = keyword;
        // The three SEARCH_ALL kinds ask for every category at once; categories that are not
        // selected are left as the request was created.
        boolean all = type == NetSearchType.SEARCH_ALL || type == NetSearchType.SEARCH_ALL1
                || type == NetSearchType.SEARCH_ALL2;
        if (all || type == NetSearchType.SEARCH_USER) {
            req.iContactSkip = skip;
            req.iContactTake = PAGE_SIZE;
        }
        if (all || type == NetSearchType.SEARCH_UNION || type == NetSearchType.SEARCH_NEWCHATROOM) {
            req.iRoomSkip = skip;
            req.iRoomTake = PAGE_SIZE;
        }
        if (all || type == NetSearchType.SEARCH_GAMEROOM) {
            req.iGameRoomSkip = skip;
            req.iGameRoomTake = PAGE_SIZE;
        }
        if (all || type == NetSearchType.SEARCH_PUBUSER) {
            req.iPubUserSkip = skip;
            req.iPubUserTake = PAGE_SIZE;
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SearchContact, req,
                new SearchContactCallback(this, callback, keyword, type, skip, PAGE_SIZE));
    }

    /**
     * The state of one answered page: each item in a NetSearchBean of its category; more pages
     * while a full page came back. An error gives null.
     */
    public static SearchState search(int errCode, String keyword, NetSearchType type, int skip, int count,
                                     SearchContactResponse response) {
        // Callers get null on failure, not an empty state.
        if (errCode != 0 || response == null) {
            return null;
        }
        // Results come in a fixed order: users, then unions, game rooms and public accounts.
        ArrayList<NetSearchBean> results = new ArrayList<>();
        // most is the length of the longest category list; every category was asked for from the
        // same skip, so that list decides paging.
        int most = 0;
        if (response.ptContactList != null) {
            for (SearchContactItem item : response.ptContactList) {
                NetSearchBean bean = bean(NetSearchType.SEARCH_USER);
                bean.contactItem = item;
                results.add(bean);
            }
            most = Math.max(most, response.ptContactList.length);
        }
        if (response.ptRoomList != null) {
            for (SearchRoomItem item : response.ptRoomList) {
                NetSearchBean bean = bean(NetSearchType.SEARCH_UNION);
                bean.roomItem = item;
                results.add(bean);
            }
            most = Math.max(most, response.ptRoomList.length);
        }
        if (response.ptGameRoomList != null) {
            for (SearchGameRoomItem item : response.ptGameRoomList) {
                NetSearchBean bean = bean(NetSearchType.SEARCH_GAMEROOM);
                bean.gameRoomItem = item;
                results.add(bean);
            }
            most = Math.max(most, response.ptGameRoomList.length);
        }
        if (response.ptPubUserList != null) {
            for (PubUserAttr item : response.ptPubUserList) {
                NetSearchBean bean = bean(NetSearchType.SEARCH_PUBUSER);
                bean.pubUserItem = item;
                // Public accounts also copy their user name onto the bean.
                bean.pubUserName = item.pcUserName;
                results.add(bean);
            }
            most = Math.max(most, response.ptPubUserList.length);
        }
        SearchState state = new SearchState();
        state.searchStr = keyword;
        state.searchType = type;
        state.results = results;
        // iSkipCount holds the page size that was asked for, not how many items came back.
        state.iSkipCount = count;
        // Example: skip 20, count 20, 20 users and 5 rooms give most 20, iSkip 40 and hasMore
        // true; 12 users and 5 rooms give iSkip 32 and hasMore false.
        state.iSkip = skip + most;
        state.hasMore = most >= count;
        return state;
    }

    /**
     * Only the type is set; callers fill the item field that matches it.
     */
    public static NetSearchBean bean(NetSearchType type) {
        NetSearchBean bean = new NetSearchBean();
        bean.searchType = type;
        return bean;
    }

    public SearchTagModeDao getTagDao() {
        return host.getDbManager().getSysDao().getSearchTagModeDao();
    }

    /**
     * The hot words stand in place of the account's earlier ones.
     */
    public void replaceHistoryTags(List<SearchTagMode> tags) {
        AccountInfo account = host.getAccountInfo();
        // With no account the tags get a null username, and the delete then matches rows whose
        // username is null.
        String userName = account != null ? account.getUserName() : null;
        for (SearchTagMode tag : tags) {
            tag.username = userName;
        }
        SearchTagModeDao dao = getTagDao();
        // The first tag's type picks the rows deleted, so tags of any other type in the list do
        // not clear their old rows; other accounts' rows stay.
        if (!tags.isEmpty()) {
            dao.queryBuilder().where(SearchTagModeDao.Properties.Type.eq(tags.get(0).type),
                    userName == null ? SearchTagModeDao.Properties.Username.isNull()
                            : SearchTagModeDao.Properties.Username.eq(userName))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // The bulk delete leaves deleted entities in the DAO's cache, so detachAll clears it
            // before the insert.
            dao.detachAll();
        }
        dao.insertInTx(tags);
    }

    /**
     * The guide words saved by the last hot search, as tags.
     */
    public List<SearchTagMode> getCachedTags() {
        ArrayList<SearchTagMode> tags = new ArrayList<>();
        String json = MingleConfig.getInstance().getString("key_search_hot", null);
        // A missing or empty saved value gives an empty list.
        if (TextUtils.isEmpty(json)) {
            return tags;
        }
        // The saved value is read as a JSON list of strings through the token's type; malformed
        // JSON makes Gson throw.
        List<String> words = new Gson().fromJson(json, new HotWordToken(this).getType());
        for (String word : words) {
            SearchTagMode tag = new SearchTagMode();
            tag.content = word;
            // Each word becomes a type 2 tag with no username set.
            tag.type = 2;
            tags.add(tag);
        }
        return tags;
    }
}
