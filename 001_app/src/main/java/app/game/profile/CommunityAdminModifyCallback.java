/*
 * Completes an admin operation started from the community detail page. It keeps the user name,
 * community id and operation type given to the request and, on success, echoes them back to the
 * detail listener's onApplied; a failure goes to onDetailError.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.CommunityAdminOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 申请管理员
 */
public class CommunityAdminModifyCallback extends CacheHolder<CommunityAdminOptResponse> {

    public final GameCommunityDetailPresenter owner;
    /**
     * These values are taken from the caller, not from the response, so the listener sees exactly
     * what was requested.
     */
    public final String userName;
    public final long communityId;
    public final int optType;

    public CommunityAdminModifyCallback(GameCommunityDetailPresenter presenter, RefTracker holder, String userName, long communityId, int optType) {
        super(holder);
        this.owner = presenter;
        this.userName = userName;
        this.communityId = communityId;
        this.optType = optType;
    }

    @Override
    public void onEvent2(int errCode, CommunityAdminOptResponse resp) {
        if (errCode == 0) {
            // 申请修改成功
            if (owner.presenter != null)
                owner.presenter.onApplied(errCode, userName, communityId, optType);
        } else {
            // 申请修改失败
            if (owner.presenter != null)
                owner.presenter.onDetailError(errCode);
        }
    }
}
