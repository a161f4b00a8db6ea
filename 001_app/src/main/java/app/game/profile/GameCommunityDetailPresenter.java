/*
 * Backs the game community detail page. It loads the community's game detail from local storage
 * once and caches it in gameDetailInfo, which CommunityAdminRecruitCallback later updates in
 * place. It also sends admin-application, admin-operation and recruitment requests whose callbacks
 * report to the listener in presenter.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.community.game.moment.GameDetailView;
import game.profile.util.GameProfileUtil;

/**
 * 游戏详情页面
 */
public class GameCommunityDetailPresenter extends ActivityDelegateImpl implements GameDetailView {

    public GameDetailListener presenter;
    /**
     * The cached detail; it stays null until loadGameDetail finds a stored record.
     */
    public GameDetailInfo gameDetailInfo;

    public GameCommunityDetailPresenter(GameDetailListener presenter) {
        this.presenter = presenter;
    }

    public static GameDetailInfo getGameDetailInfo(GameCommunityDetailPresenter owner) {
        return owner.gameDetailInfo;
    }

    /**
     * 获取游戏详情
     *
     * @param communityId
     */
    @Override
    public GameDetailInfo loadGameDetail(long communityId) {
        // The cache is filled only once. Later calls return the first result even for a different
        // communityId, while a miss leaves it null so the next call queries again.
        if (gameDetailInfo == null) {
            GameDetailInfoTable ret = CoreProvider.getInstance().getCommunityCore().findGameDetail(communityId);
            if (ret != null)
                gameDetailInfo = GameProfileUtil.toGameDetailInfo(ret);
        }
        return gameDetailInfo;
    }

    /**
     * 获取社区管理申请列表
     *
     * @param communityId
     * @param skip
     */
    @Override
    public void requestApplies(long communityId, long skip) {
        CoreProvider.getInstance().getCommunityCore().getCommunityAdminApply(communityId, skip, new CommunityAdminApplyCallback(this, getRouter()));
    }

    /**
     * 申请管理员
     *
     * @param userName
     * @param communityId
     * @param optType
     */
    @Override
    public void handleApply(String userName, long communityId, int optType) {
        CoreProvider.getInstance().getCommunityCore().optCommunityAdmin(
                userName, communityId, optType,
                new CommunityAdminModifyCallback(this, getRouter(), userName, communityId, optType));
    }

    /**
     * 设置管理员招募
     *
     * @param idlist
     * @param type
     */
    @Override
    public void setApplyEnabled(long idlist, boolean type) {
        // The callback keeps the requested flag so it can update the cached iIsRecruit without
        // reading the response.
        CoreProvider.getInstance().getCommunityCore().recruitCommunityAdmin(idlist, type, new CommunityAdminRecruitCallback(this, getRouter(), type));
    }

}
