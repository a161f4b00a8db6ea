/*
 * Completes a block-list operation on one community user. On success it passes the request's user
 * name, community id and operation type to the content presenter's listener as onBlockResult; on
 * failure it passes the error code to onBlackListError.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 社区用户操作
 */
public class CommunityContentOptCallback extends CacheHolder<CommunityContentOptResponse> {

    public final GameCommunityContentPresenter owner;
    /**
     * Copied from the request at construction, so the result can name the affected user without
     * reading the response.
     */
    public final String userName;
    public final long communityId;
    public final int optType;

    public CommunityContentOptCallback(GameCommunityContentPresenter presenter, RefTracker holder, String userName, long communityId, int optType) {
        super(holder);
        this.owner = presenter;
        this.userName = userName;
        this.communityId = communityId;
        this.optType = optType;
    }

    @Override
    public void onEvent2(int errCode, CommunityContentOptResponse resp) {
        if (errCode == 0) {
            // 操作结果
            if (owner.presenter != null)
                owner.presenter.onBlockResult(errCode, userName, communityId, optType);
        } else {
            // 操作失败
            if (owner.presenter != null)
                owner.presenter.onBlackListError(errCode);
        }
    }
}
