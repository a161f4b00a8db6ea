/*
 * Manages a community's block list. loadBlackList fetches a page starting at skip through the
 * community core, and updateBlackUser applies an operation to one user. Each request carries a
 * callback built from this presenter and its router, which reports to the listener in presenter.
 */
package app.game.profile;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.community.game.moment.CommunityBlackListView;

/**
 * Community content 视图管理器
 */
public class GameCommunityContentPresenter extends ActivityDelegateImpl implements CommunityBlackListView {

    public CommunityBlackListListener presenter;

    public GameCommunityContentPresenter(CommunityBlackListListener presenter) {
        this.presenter = presenter;
    }

    /**
     * 获取黑名单
     *
     * @param communityId
     * @param skip
     */
    @Override
    public void loadBlackList(long communityId, long skip) {
        CoreProvider.getInstance().getCommunityCore().getGameCommunityBlackList(communityId, skip, new GameCommunityBlackListCallback(this, getRouter()));
    }

    /**
     * 社区用户操作
     *
     * @param userName
     * @param communityId
     * @param optType
     */
    @Override
    public void updateBlackUser(String userName, long communityId, int optType) {
        // The trailing 0L and "0" arguments are the same on every call; only the user, community
        // and optType vary.
        CoreProvider.getInstance().getCommunityCore().optCommunityContent(userName, communityId, optType, 0L, "0", new CommunityContentOptCallback(this, getRouter(), userName, communityId, optType));
    }

}
