/*
 * Turns a contact search reply, on a background thread, into three SearchResult entries, one per
 * result type. Each entry carries its converted items together with the hit and skip counts the
 * reply gives for that type.
 */
package app.ui.friend.request;

import com.syvitia.android.fenbevo.model.SearchResult;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.contact.helper.ContactHelper;
import app.resources.strings.CoreProvider;

public class SearchResultTask implements Callable<List<SearchResult>> {
    public final SearchPresenter           presenter;
    public final ContactSearchWrapper data;

    public SearchResultTask(SearchPresenter presenter, ContactSearchWrapper data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public List<SearchResult> call() throws Exception {
        List<SearchBean> unions = new ArrayList<>();
        List<SearchBean> peoples = new ArrayList<>();
        List<SearchBean> friends = new ArrayList<>();
        // The slots are fixed: 0 holds game users, 1 unions and 2 friends. The presenter's type
        // index selects among these same slots in canLoadMore and loadMore.
        SearchResult resultList[] = new SearchResult[3];
        //好友
        for (UserInfo userInfo : data.resultFriends) {
            SearchBean searchBean = new SearchBean(userInfo);
            // Friends get only a header text; unlike unions and game users, they get no medal
            // list.
            searchBean.headString = ContactHelper.getShownName(userInfo);
            friends.add(searchBean);
        }
        // The reply's contact hit count and skip count are passed to SearchResult alongside the
        // friends list.
        resultList[2] = new SearchResult(2, friends, data.iConHitCount, data.iConSkip);
        //群
        for (UnionInfo unionInfo : data.resultUnions) {
            SearchBean searchBean = new SearchBean(unionInfo);
            // Medal lists are fetched from the union module for each item on this background
            // thread, keyed by union id.
            searchBean.unionInfo.mMedalInfoList = CoreProvider.getInstance().getUnionModule().getMedalInfoList(unionInfo.getUnionId());
            searchBean.headString = unionInfo.getPcChatRoomName();
            unions.add(searchBean);
        }
        resultList[1] = new SearchResult(1, unions, data.iUniHitCount, data.iUniSkip);
        //人
        for (GameRoomInfo gameRoomInfo : data.resultGameUsers) {
            SearchBean searchBean = new SearchBean(gameRoomInfo);
            // Game users use their room id as the medal key.
            searchBean.gameRoomInfo.mMedalInfoList = CoreProvider.getInstance().getUnionModule().getMedalInfoList(gameRoomInfo.getRoomId());
            searchBean.headString = gameRoomInfo.getGameRoomUserName();
            peoples.add(searchBean);
        }
        resultList[0] = new SearchResult(0, peoples, data.iGameHitCount, data.iGameSkip);

        // Arrays.asList returns a fixed-size list backed by the array; the continuation copies its
        // items into results.
        return Arrays.asList(resultList);
    }
}
