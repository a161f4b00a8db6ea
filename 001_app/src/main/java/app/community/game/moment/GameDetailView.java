package app.community.game.moment;

import com.syvitia.android.im.core.model.CommunityAdminApply;
import com.syvitia.android.im.core.model.GameDetailInfo;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * applyToGame takes the game id as a String. setGameVisible, getGameDetail and removeGame take a
 * long.
 */
public interface  GameDetailView extends ActivityDelegate {
    interface GameDetailListener {
        void onAdminApplies(List<CommunityAdminApply> applies, long partnerUid, long fromIndex);

        void onVisibilityChanged(int errCode, boolean isShow);

        void onApplied(int errCode, String groupId, long userId, int status);

        void onDetailError(int errCode);
    }

    void setGameVisible(long gameId, boolean shown);

    void applyToGame(String gameId, long userId, int reason);

    GameDetailInfo getGameDetail(long gameId);

    void removeGame(long gameId, long userId);

}
