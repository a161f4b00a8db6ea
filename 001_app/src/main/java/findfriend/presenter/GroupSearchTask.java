/*
 * Background task that builds the full search list for a keyword and delivers it with counts.
 * doInBackground places up to two summary beans first, one for friends and one for chat rooms, and
 * counts each in header. It then appends the game room and union tree from the presenter's
 * buildSearchList and stores the friend, union and game room counts in fields. onResult reads
 * those fields and adds a bind game count, so it must follow doInBackground on the same instance.
 * The filter string is not used in building the list.
 */
package findfriend.presenter;

import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import app.login.tips.LoginTipsManager;
import bolts.CancellationToken;
import findfriend.contract.ContactSearchView.ContactSearchListener;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchTask extends SimpleBackgroundTask<String, List<SearchBean>> {
    private final SearchPresenter presenter;

    public GroupSearchTask(SearchPresenter presenter, String param, CancellationToken token) {
        super(param, token);
        this.presenter = presenter;
    }

    /**
     * These counts are written by doInBackground and read by onResult.
     */
    public int unionCount;
    public int gameRoomCount;
    public int friendCount;
    /**
     * Number of summary beans placed before the presenter's entries, from 0 to 2. It starts at 0
     * and is only incremented, so each instance serves one run.
     */
    public int header = 0;

    @Override
    public List<SearchBean> doInBackground(String filter) {
        List<SearchBean> list = new ArrayList<>();

        //朋友
        List<UserInfo> listFriend = CoreProvider.getInstance().getFriendModule().getFriendList();
        //讨论组
        List<ChatRoomInfo> listPubUserInfo = CoreProvider.getInstance().getChatRoomModule().getChatRoomList();
        //公会
        List<UnionInfo> listUnion = CoreProvider.getInstance().getUnionModule().getUnionList();
        //游戏房间
        List<GameRoomInfo> listGameRoom = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo();

        //朋友专区
        if (null != listFriend) {
            // The friend summary, when present, is the first bean and is flagged as first index.
            // Under guest login its count is left unset.
            SearchBean searchBean = new SearchBean();
            ContactCountBean contactCountBean = new ContactCountBean();
            searchBean.setFirstIndex(true);
            contactCountBean.setType(ContactCountType.FRIEND);
            if(!LoginTipsManager.isGuestLoginEnabled())
                contactCountBean.setCount(listFriend.size());
            searchBean.setType(ContactBeanType.CONTACTCOUNT);
            searchBean.setContactCountBean(contactCountBean);
            list.add(searchBean);
            header++;
        }

        if (null != listPubUserInfo) {
            SearchBean searchBean = new SearchBean();
            ContactCountBean contactCountBean = new ContactCountBean();
            // The chat room summary takes the first-index flag only when the friend list is null
            // or empty. With an empty but non-null friend list, both summaries end up flagged.
            if (null == listFriend || listFriend.size() <= 0) {
                searchBean.setFirstIndex(true);
            }

            contactCountBean.setType(ContactCountType.CHATROOM);
            contactCountBean.setCount(listPubUserInfo.size());
            searchBean.setType(ContactBeanType.CONTACTCOUNT);
            searchBean.setContactCountBean(contactCountBean);
            list.add(searchBean);
            header++;
        }

        list.addAll(presenter.buildSearchList());
        // A null friend list counts as 0. For example, 4 friends, 2 unions and 1 game room give
        // friendCount 4, unionCount 2 and gameRoomCount 1.
        friendCount = null == listFriend ? 0 : listFriend.size();
        unionCount = listUnion.size();
        gameRoomCount = listGameRoom.size();

        return list;
    }

    @Override
    public void onResult(List<SearchBean> result) {
        ContactSearchListener listener = presenter.view;
        if (null != listener) {
            List<BindGameInfo> bindGameInfoInfoList = CoreProvider.getInstance().getBindGameModule().getBindGameList();
            int bindCount = bindGameInfoInfoList.isEmpty() ? 0 : bindGameInfoInfoList.size();
            listener.onSearchResult(result, friendCount, unionCount, gameRoomCount, header,bindCount);
        }
    }
}
