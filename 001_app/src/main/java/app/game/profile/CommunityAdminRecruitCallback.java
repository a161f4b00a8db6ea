/*
 * Handles the reply to switching admin recruitment on or off. On success it updates the game
 * detail cached by the detail presenter; in every case it then tells the listener the error code
 * and the requested setting.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.CommunityAdminRecruitResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 设置社区管理员招募
 */
public class CommunityAdminRecruitCallback extends CacheHolder<CommunityAdminRecruitResponse> {

    public final GameCommunityDetailPresenter owner;
    public final boolean isRecruit;

    public CommunityAdminRecruitCallback(GameCommunityDetailPresenter presenter, RefTracker holder, boolean isRecruit) {
        super(holder);
        this.owner = presenter;
        this.isRecruit = isRecruit;
    }

    @Override
    public void onEvent2(int errCode, CommunityAdminRecruitResponse resp) {
        if (errCode == 0) {
            // 设置成功，修改本地数据
            if (GameCommunityDetailPresenter.getGameDetailInfo(owner) != null) {
                // The cached flag is stored as 1 for recruiting and 2 for not recruiting; with no
                // cached detail the update is skipped.
                if (isRecruit)
                    GameCommunityDetailPresenter.getGameDetailInfo(owner).iIsRecruit = 1L;
                else GameCommunityDetailPresenter.getGameDetailInfo(owner).iIsRecruit = 2L;
            }
        }

        if (owner.presenter != null)
            owner.presenter.onVisibilityChanged(errCode, isRecruit);
    }
}
