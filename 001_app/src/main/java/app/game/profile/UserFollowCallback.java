/*
 * Reports the end of a follow or unfollow request to the member presenter's listener. It passes
 * the error code and the same AdminItem given to the request; the Integer result is not read.
 */
package app.game.profile;

import app.listener.CacheHolder;
import app.game.community.AdminItem;
import app.ref.RefTracker;

/**
 * 关注/取消关注 用户
 */
public class UserFollowCallback extends CacheHolder<Integer> {
    public final UserFollowPresenter owner;
    public final AdminItem userItem;

    public UserFollowCallback(UserFollowPresenter presenter, RefTracker holder, AdminItem item) {
        super(holder);
        this.owner = presenter;
        this.userItem = item;
    }

    @Override
    public void onEvent2(int errCode, Integer result) {
        if (owner.presenter != null)
            owner.presenter.onMemberInfo(errCode, userItem);
    }
}
