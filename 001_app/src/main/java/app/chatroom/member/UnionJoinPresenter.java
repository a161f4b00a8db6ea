/*
 * Backs the grouped-by-game screen by starting group queries and join requests through the union
 * module. Each request carries a callback that reports back through the public listener field.
 * Account data is read afresh from CoreProvider on each call.
 */
package app.chatroom.member;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.GroupByGameView;

import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.im.core.dao.model.AccountInfo;

public class UnionJoinPresenter extends ActivityDelegateImpl implements GroupByGameView {

    public GroupByGameCallback listener;

    public UnionJoinPresenter(GroupByGameCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isBlackListed4() {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // With no account loaded, the user counts as not blacklisted.
        return accountInfo != null && accountInfo.isBlackListed();
    }

    @Override
    public void queryGroupsByGame(long gameId, int listMode, int skip, int type) {
        // type and listMode go both to the query and to the callback, which uses them to trim
        // sections and to judge whether paging is finished.
        CoreProvider.getInstance().getUnionModule().queryGroupsByGame(gameId,
                listMode, skip, type, new GroupsByGameCallback(this, getRouter(), type, listMode));
    }

    @Override
    public void joinGroup(SearchGroupsItem item, String message) {
        CoreProvider.getInstance().getUnionModule().verifyChatRoomMember(item.iGroupId,
                getAccountName(), message, new JoinGroupCallback(UnionJoinPresenter.this, getRouter()));
    }

    @Override
    public void joinIfNotMember(SearchGroupsItem item) {
        // Only groups with no locally stored UnionInfo are joined, and with an empty message. For
        // a known group nothing is sent and the listener hears nothing.
        if (CoreProvider.getInstance().getUnionModule().getUnionInfo(item.iGroupId) == null) {
            CoreProvider.getInstance().getUnionModule().verifyChatRoomMember(item.iGroupId,
                    getAccountName(), "", new JoinSearchGroupCallback(UnionJoinPresenter.this, getRouter(), item));
        }
    }

    public String getAccountName() {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // Returns null, not an empty name, when no account is loaded.
        return (accountInfo != null ? accountInfo.getUserName() : null);
    }
}
