/*
 * Drives the community admin screen. It sends admin-list and role-change requests through the
 * community core, and the two callback classes, built with this presenter and its router, deliver
 * the results to the listener held in presenter. The role change always sends operation code 3 to
 * the server, while the callback is given the caller's optType.
 */
package app.game.profile;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.community.game.moment.MemberListView;

/**
 * Community Admin页面视图管理器
 */
public class CommunityAdminPresenter extends ActivityDelegateImpl implements MemberListView {

    public MemberListListener presenter;

    public CommunityAdminPresenter(MemberListListener presenter) {
        this.presenter = presenter;
    }

    /**
     * 修改用户权限
     *
     * @param userName
     * @param communityId
     * @param optType
     */
    @Override
    public void removeAdmin(String userName, long communityId, int optType) {
        // 修改某个用户权限
        CoreProvider.getInstance().getCommunityCore().optCommunityAdmin(
                userName, communityId, 3,
                new CommunityAdminOptCallback(this, getRouter(), userName, communityId, optType));
    }

    @Override
    public void requestMembers(long communityId, long skip) {
        // 获取用户权限列表
        CoreProvider.getInstance().getCommunityCore().getCommunityAdmin(communityId,
                new CommunityAdminListCallback(this, getRouter()));
    }

}
