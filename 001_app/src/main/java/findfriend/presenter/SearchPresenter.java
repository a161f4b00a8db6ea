/*
 * Presenter for the contact search screen that answers the view's calls through the core
 * provider's modules. Keyword searches and contact category lists run as background tasks that
 * report back through the view field. Membership verification and talk room entry go through
 * callbacks tied to the router. clearRecent registers listeners on the friend, public user, talk
 * room, union, game room and chat room modules, so their data events reach the view. onDestroy
 * cancels the latest token of both task kinds.
 */
package findfriend.presenter;

import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.ui.search.model.ContactBeanType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.task.TaskRunner;
import bolts.CancellationTokenSource;
import bolts.Task;
import findfriend.contract.ContactSearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends ActivityDelegateImpl implements ContactSearchView {

    /**
     * Tasks and listeners read this field when their results arrive, not when they are created.
     */
    public ContactSearchListener view;

    /**
     * Kept so onDestroy can cancel the last started task. Starting a new contact search replaces
     * the reference without cancelling the earlier task; a new keyword search cancels it first.
     */
    public CancellationTokenSource contactSearchToken;
    public CancellationTokenSource groupSearchToken;

    /**
     * Set from the argument of setLoadingVisible.
     */
    public boolean reloadOnStart = true;

    public SearchPresenter(ContactSearchListener view) {
        this.view = view;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();

        // One adapter instance serves the friend, public user and talk room modules, and it is
        // also wrapped for the union module.
        SearchCallbackAdapter callback = new SearchCallbackAdapter(this);

        addRequest(CoreProvider.getInstance().getFriendModule(), callback);
        addRequest(CoreProvider.getInstance().getPubUserModule(), callback);
        addRequest(CoreProvider.getInstance().getFenneVanModule(), callback);
        addRequest(CoreProvider.getInstance().getUnionModule(), new UnionListCallbackAdapter(this, callback));
        addRequest(CoreProvider.getInstance().getGameRoomModule(), new GameRoomDataListener(this));
	    addRequest(CoreProvider.getInstance().getChatRoomModule(), new ChatRoomDataListener(this));
    }

    /**
     * Lists the game rooms, each followed by the unions whose parent room id equals its room id,
     * and then the top unions, each followed by the unions whose parent id equals its union id. A
     * matched union is removed from the working all-unions list, so it is placed as a child at
     * most once, with game rooms taking priority. The first game room bean and the first top union
     * bean carry the first-index flag, and any parent with children is marked as owning them.
     */
    public List<SearchBean> buildSearchList() {
        List<SearchBean> list = new ArrayList<SearchBean>();

        int index = 0;
        List<GameRoomInfo> listGameRoom = CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo();
        List<UnionInfo> listTopUnion = CoreProvider.getInstance().getUnionModule().getTopUnions();
        List<UnionInfo> listAllUnion = CoreProvider.getInstance().getUnionModule().getAllUnions();

        for (GameRoomInfo gameRoomInfo : listGameRoom) {
            SearchBean searchBean = new SearchBean();
            searchBean.setType(ContactBeanType.GAMEROOM);
            searchBean.setGameRoomInfo(gameRoomInfo);
            if (index == 0)
                searchBean.setFirstIndex(true);
            index++;
            list.add(searchBean);
            // Medal info is attached to the info object itself: by room id here, and by union id
            // for top unions.
            gameRoomInfo.mMedalInfoList = CoreProvider.getInstance().getUnionModule().getMedalInfos(gameRoomInfo.getRoomId());

            long iParentRoomId = gameRoomInfo.getRoomId();
            int subIndex = 1;
            // Walking backwards lets remove(i) run without skipping entries, and it adds children
            // in reverse list order. Example: all-unions [A, B, C] with A and C under this room
            // gives room, C, A, and C is flagged as sub first index.
            for (int i = listAllUnion.size() - 1; i >= 0; i--) {
                UnionInfo info = listAllUnion.get(i);
                if (iParentRoomId == info.getIParentRoomId()) {
                    searchBean.setIsOwnChild(true);
                    SearchBean subSearchBean = new SearchBean();
                    subSearchBean.setType(ContactBeanType.SUBUNIONINFO);
                    subSearchBean.setUnionInfo(info);
                    if (subIndex == 1)
                        subSearchBean.setSubFirstIndex(true);
                    // index also counts children, but it is only tested for zero, so it only
                    // decides the first flag.
                    index++;
                    subIndex++;
                    list.add(subSearchBean);
                    listAllUnion.remove(i);
                }
            }
        }
        // Reset so that the first top union gets its own first-index flag, separate from the game
        // room section.
        index = 0;
        for (UnionInfo entity : listTopUnion) {
            SearchBean searchBean = new SearchBean();
            searchBean.setType(ContactBeanType.UNIONINFO);
            searchBean.setUnionInfo(entity);
            if (index == 0)
                searchBean.setFirstIndex(true);
            index++;
            list.add(searchBean);
            entity.mMedalInfoList = CoreProvider.getInstance().getUnionModule().getMedalInfos(entity.getUnionId());

            long unionId = entity.getUnionId();
            int subIndex = 1;
            for (int i = listAllUnion.size() - 1; i >= 0; i--) {
                UnionInfo info = listAllUnion.get(i);
                if (unionId == info.getIParentRoomId()) {
                    searchBean.setIsOwnChild(true);
                    SearchBean subSearchBean = new SearchBean();
                    subSearchBean.setType(ContactBeanType.SUBUNIONINFO);
                    subSearchBean.setUnionInfo(info);
                    if (subIndex == 1)
                        subSearchBean.setSubFirstIndex(true);
                    index++;
                    subIndex++;
                    list.add(subSearchBean);
                    listAllUnion.remove(i);
                }
            }
        }

        return list;
    }

    @Override
    public boolean isSearching() {
        // Reports the account module's blacklist flag as the searching state.
        return CoreProvider.getInstance().getAccountModule().isBlackListed();
    }

    @Override
    public void showContactCount(ContactCountType type) {
        contactSearchToken = new CancellationTokenSource();
        // The result reaches the view through ContactSearchTask.onResult.
        Task.callInBackground(new ContactSearchTask(this, type, contactSearchToken.getToken()));
    }

    @Override
    public boolean isMemberSelected(long pubId, String message) {
        // The current user's name and the message go with the verify request, and the reply
        // reaches the view through VerifyChatRoomMemberCallback. The method returns true whatever
        // the outcome.
        CoreProvider.getInstance().getUnionModule().verifyChatRoomMember(pubId, CoreProvider.getInstance().getAccountModule().getUserName(), message, new VerifyChatRoomMemberCallback(this, getRouter()));

        return true;
    }

    @Override
    public void showKeyword(String keyword) {
        if (groupSearchToken != null)
            groupSearchToken.cancel();
        groupSearchToken = new CancellationTokenSource();
        Task.callInBackground(new GroupSearchTask(this, keyword,groupSearchToken.getToken()));
    }

    /* LifeCircle */

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after the base teardown and cancels the latest token of each task kind.
        if (groupSearchToken != null)
            groupSearchToken.cancel();
        if (contactSearchToken != null)
            contactSearchToken.cancel();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        reloadOnStart = visible;

        // Runs the group search with the logged-in user name as the filter, which rebuilds the
        // whole list.
        showKeyword(CoreProvider.getInstance().getAccountModule().getUserName());
    }

    @Override
    public void showEmptyTip(String content) {
        // Passes the content and true to enterFenneVan. On success the callback hands the returned
        // room id to the view's onMemberClicked.
        CoreProvider.getInstance().getFenneVanModule().enterFenneVan(content, new EnterFenneVanCallback(this, getRouter()), true);
    }
}
