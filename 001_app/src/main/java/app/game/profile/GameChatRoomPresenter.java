/*
 * Presents a game's chat-room list and joins rooms for the current account. loadChatRooms asks the
 * union core for rooms, and GameChatRoomListCallback builds the rows. joinGroup and showGroup both
 * send a verify request for a group; they report through JoinChatRoomCallback or
 * ChatRoomApplyCallback to the listener in presenter.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.community.game.moment.GroupSearchView;

/**
 * 游戏群列表的 Presenter
 */
public class GameChatRoomPresenter extends ActivityDelegateImpl implements GroupSearchView {

    public GroupSearchListener presenter;

    public GameChatRoomPresenter(GroupSearchView.GroupSearchListener presenter) {
        this.presenter = presenter;
    }

    public static GroupSearchView.GroupSearchListener getPresenter(GameChatRoomPresenter owner) {
        return owner.presenter;
    }

    /**
     * 判断是否黑名单用户
     *
     * @return
     */
    @Override
    public boolean isInBlacklist() {
        // With no signed-in account the user counts as not blacklisted.
        AccountInfo account = CoreProvider.getInstance().getCurrAccountInfo();
        if (account == null)
            return false;
        return account.isBlackListed();
    }

    /**
     * 添加群
     *
     * @param groupItem
     */
    @Override
    public void joinGroup(final SearchGroupsItem groupItem) {
        // A group that getUnionInfo already knows locally counts as joined, so no request is sent
        // and no callback fires.
        if (CoreProvider.getInstance().getUnionCore().getUnionInfo(groupItem.iGroupId) == null) {
            // 还不是群成员，发送群加入申请
            CoreProvider.getInstance().getUnionCore().verifyChatRoomMember(groupItem.iGroupId, getAccountName(), "", new JoinChatRoomCallback(this, getRouter(), groupItem));
        }
    }

    public String getAccountName() {
        AccountInfo accountInfo = CoreProvider.getInstance().getCurrAccountInfo();
        // Null when no account is loaded; the value is passed to the verify request as is.
        return accountInfo != null ? accountInfo.getUserName() : null;
    }

    @Override
    public void loadChatRooms(long lastGroupId) {
        // The three fixed arguments are sent unchanged on every call, and each call gets a fresh
        // GameChatRoomListCallback.
        CoreProvider.getInstance().getUnionCore().queryGroupsByGame(
                lastGroupId,
                9,
                0,
                0,
                new GameChatRoomListCallback(this, getRouter()));
    }

    /**
     * 发送群加入申请
     *
     * @param searchGroupsItem
     * @param sVerify
     */
    @Override
    public void showGroup(SearchGroupsItem searchGroupsItem, String sVerify) {
        // Unlike joinGroup, this sends without a local membership check and includes the user's
        // verify text.
        CoreProvider.getInstance().getUnionCore().verifyChatRoomMember(searchGroupsItem.iGroupId, getAccountName(), sVerify, new ChatRoomApplyCallback(this, getRouter()));
    }

}
