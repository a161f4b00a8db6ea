package app.community.game.moment;

import com.syvitia.android.im.core.model.CommunityAdminApply;
import com.syvitia.android.im.core.model.GameDetailInfo;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * The admin side of a game community: its detail, the admin applications (paged from an offset),
 * handling one application, and whether applications are open.
 */
public interface  GameDetailView extends ActivityDelegate {
    interface GameDetailListener {
        void onAdminApplies(List<CommunityAdminApply> applies, long partnerUid, long fromIndex);

        void onVisibilityChanged(int errCode, boolean isShow);

        void onApplied(int errCode, String groupId, long userId, int status);

        void onDetailError(int errCode);
    }

    void setApplyEnabled(long communityId, boolean enabled);

    void handleApply(String userName, long communityId, int optType);

    GameDetailInfo loadGameDetail(long communityId);

    void requestApplies(long communityId, long skip);

}
