/*
 * Handles actions on network search results in the search fragment. An item action that
 * checkItemState accepts either starts login through LoginTipsManager or refreshes the results. A
 * more click opens a page chosen by which item field is set. A type more click hands the type and
 * keyword to the fragment's search callback. Plain item clicks do nothing.
 */
package app.search.listener;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.search.SearchNetItemFragment;
import com.syvitia.im.core.module.search.NetSearchType;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.search.contract.NetSearchContract;
import app.search.ui.adapter.NetSearchAdapter;
import app.moment.ui.SnsDetailLauncher;
import app.chatroom.listener2.ChatRoomLauncher;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.login.tips.LoginTipsManager;
import app.union.profile.listener.UnionProfileOpener;

public class SearchNetResultListener implements NetSearchAdapter.NetSearchItemListener {

    private final SearchNetItemFragment searchFragment;


    public SearchNetResultListener(SearchNetItemFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemAction(int action, NetSearchBean item) {
        // When checkItemState returns false nothing happens: no login prompt and no refresh.
        if (((NetSearchContract) SearchNetItemFragment.getItemPresenter(searchFragment)).checkItemState(action, item)) {
            // A true result from loginIfEnabled ends the action, so the results are refreshed only
            // when it returns false.
            if (LoginTipsManager.getInstance().loginIfEnabled(SearchNetItemFragment.getLoginContext(searchFragment))) {
                return;
            }
            searchFragment.refreshResults(true);
        }
    }

    @Override
    public void onItemMore(NetSearchBean item) {
        if(item == null){
            return;
        }
        // Only the three all-results search types record this click; other types go straight to
        // opening the item.
        if (SearchNetItemFragment.getSearchType(searchFragment) == NetSearchType.SEARCH_ALL2 || SearchNetItemFragment.getSearchType(searchFragment) == NetSearchType.SEARCH_ALL
                    || SearchNetItemFragment.getSearchType(searchFragment) == NetSearchType.SEARCH_ALL1) {
            SearchNetItemFragment.trackResultClick("01110401");
        }

        // The item fields are checked in a fixed order: game, contact, room, public user, then
        // content. Only the first non-null one is used, so an item with both a game and a contact
        // opens the game profile. An item with none of them opens nothing.
        if (item.gameItem != null) {
            SearchNetItemFragment.trackGameClick("03300101");
            GameProfileActivityNew.openGameProfile(SearchNetItemFragment.getActivity(searchFragment), item.gameItem.iGameBelongId,
                    item.gameItem.tDefaultName.pcBuff, item.gameItem.tIconThumb.pcBuff);
        } else if (item.contactItem != null) {
            ProfileRouter.openProfile(SearchNetItemFragment.getContext(searchFragment), item.contactItem.tUserName.pcBuff, 121, "");
        } else if (item.roomItem != null) {
            // New chat rooms open the room itself, with its password flag and name; other rooms
            // open a union profile by room id.
            if (item.isNewChatRoom()) {
                SearchNetItemFragment.trackRoomClick("04109001");
                ChatRoomLauncher.openChatRoom(SearchNetItemFragment.getChatActivity(searchFragment), item.roomItem.iRoomId, item.roomItem.iNeedPwd, true, item.roomItem.tRoomName.pcBuff);
            } else {
                UnionProfileOpener.openProfileCopy(SearchNetItemFragment.getUnionContext(searchFragment), item.roomItem.iRoomId);
            }
        } else if (item.pubUserItem != null) {
            ProfileRouter.openProfile(SearchNetItemFragment.getPubUserContext(searchFragment), item.pubUserItem.pcUserName, 121, "");
        } else if (item.contentItem != null) {
            // A content item without a moment opens nothing.
            if (item.mMoment == null) {
                return;
            }
            // A moment of type 101 opens the ask detail page. Any other type opens the content in
            // the fragment when it can be viewed, and otherwise opens the moment detail page.
            if (item.mMoment.getType().intValue() == 101) {
                AskDetailActivity.startAskDetail(SearchNetItemFragment.getAskContext(searchFragment), item.mMoment.getClientId());
            } else {
                if (item.mMoment.isCanViewFlag()) {
                    SearchNetItemFragment.openContent(searchFragment, item);
                } else {
                    SnsDetailLauncher.openDetail(SearchNetItemFragment.getMomentContext(searchFragment), item.mMoment.getMomentId(), 15);
                }
            }
        }
    }


    @Override
    public void onItemClick(NetSearchBean item) {

    }

    @Override
    public void onTypeMoreClick(NetSearchType type) {
        // Without a search callback, a type more click is ignored.
        if (SearchNetItemFragment.getSearchCallback(searchFragment) != null) {
            SearchNetItemFragment.getSearchCallback(searchFragment).onSearch(type, SearchNetItemFragment.getKeyWord(searchFragment));
        }
    }
}
