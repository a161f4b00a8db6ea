/*
 * Completes a change to a community member's admin role made from the admin list screen. On
 * success it returns the request's user name, community id and operation type to the admin
 * listener's onRoleSet; otherwise it sends the error code to onMemberError.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.CommunityAdminOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 修改社区用户权限
 */
public class CommunityAdminOptCallback extends CacheHolder<CommunityAdminOptResponse> {

    public final CommunityAdminPresenter owner;
    public final String userName;
    public final long communityId;
    public final int optType;

    public CommunityAdminOptCallback(CommunityAdminPresenter presenter, RefTracker holder, String userName, long communityId, int optType) {
        super(holder);
        this.owner = presenter;
        this.userName = userName;
        this.communityId = communityId;
        this.optType = optType;
    }

    @Override
    public void onEvent2(int errCode, CommunityAdminOptResponse resp) {
        if (errCode == 0) {
            // 修改成功
            if (owner.presenter != null) {
                // optType is the value the caller passed to the presenter, which can differ from
                // the operation code the presenter actually sent to the server.
                owner.presenter.onRoleSet(errCode, userName, communityId, optType);
            }
        } else {
            // 修改失败
            if (owner.presenter != null)
                owner.presenter.onMemberError(errCode);
        }
    }
}
