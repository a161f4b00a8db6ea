/*
 * Delivers the community member list to the member presenter's listener. On success onMembersReady
 * gets the items as received; a non-zero code instead calls onLoadStarted, which is not given the
 * code.
 */
package app.game.profile;

import app.listener.CacheHolder;
import app.game.community.AdminItem;
import app.ref.RefTracker;

import java.util.ArrayList;

/**
 * 获取社区用户列表
 */
public class UserListCallback extends CacheHolder<ArrayList<AdminItem>> {
    public final UserFollowPresenter owner;

    public UserListCallback(UserFollowPresenter presenter, RefTracker holder) {
        super(holder);
        this.owner = presenter;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<AdminItem> items) {
        if (errCode == 0) {
            if (owner.presenter != null)
                owner.presenter.onMembersReady(items);
        } else {
            if (owner.presenter != null)
                owner.presenter.onLoadStarted();
        }
    }
}
