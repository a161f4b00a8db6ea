/*
 * Loads a community's member list and toggles whether the current user follows one member. Both
 * requests go through core modules with callbacks built from this presenter and its router, and
 * these report to the listener in presenter. The follow request asks for the opposite of the
 * item's current isFollow.
 */
package app.game.profile;

import android.text.TextUtils;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.game.community.AdminItem;
import app.community.game.moment.CommunityMemberView;

/**
 * 社区成员列表及关注的视图管理器
 */
public class UserFollowPresenter extends ActivityDelegateImpl implements CommunityMemberView {

    public CommunityMemberListener presenter;

    public UserFollowPresenter(CommunityMemberListener presenter) {
        this.presenter = presenter;
    }

    /**
     * 获取成员列表
     *
     * @param iCommunityId
     */
    @Override
    public void loadMemberInfo(long iCommunityId) {
        CoreProvider.getInstance().getCommunityCore().getCommunityAdminList(iCommunityId, new UserListCallback(this, getRouter()));
    }

    /**
     * 关注/取消关注
     *
     * @param userItem
     */
    @Override
    public void addChild(final AdminItem userItem) {
        // A missing item or user name is reported at once as error -1, through the same
        // onMemberInfo path the callback uses, and no request is sent.
        if (userItem == null || TextUtils.isEmpty(userItem.userName)) {
            if (this.presenter != null) {
                this.presenter.onMemberInfo(-1, userItem);
            }
        } else {
            // 切换关注状态
            CoreProvider.getInstance().getFriendModule().followUser(
                    userItem.userName,
                    !userItem.isFollow,
                    new UserFollowCallback(this, getRouter(), userItem));
        }
    }

}
