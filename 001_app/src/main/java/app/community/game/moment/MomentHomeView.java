/*
 * Declares the delegate behind the game moment home screen: the current game and its detail, the
 * selected games, daily sign-in, per-language moment counts, and finding, deleting and refreshing
 * moments. Its listener receives each outcome through a separate method, many of them carrying an
 * error code, and moments are identified by client id throughout.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.response.TagCollectionDescGetResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface MomentHomeView extends ActivityDelegate {

    interface MomentHomeListener {
        void onLoadError(int errCode);

        void onEmpty();

        void onSignInConfig(int errCode, List<DailySignInConfigItem> list, long maxIndex);

        /** The daily sign-in request failed. */
        void onDailySignInFailed();

        /** The share address of the game profile (client config type 2) arrived, or failed with errCode. */
        void onClientConfig(int errCode, String configDesc);

        void onSignInError(int errCode);

        /**
         * needsRefresh and showToast travel with the saved moment, so the screen decides whether
         * to reload and whether to notify.
         */
        void onMomentSaved(Moment moment, boolean needsRefresh, boolean showToast);

        /**
         * Here status comes first and the full moment last, while onOperationResult carries only
         * an error code and the client id.
         */
        void onMomentUpdated(int status, String clientId, Moment moment);

        void onRefreshed();

        void onOperationResult(int errCode, String clientId);

        void onRefreshError(int errCode);

        void onResult(boolean success, String message);

        void onTagDesc(int errCode, TagCollectionDescGetResponse response);
    }

    GBCSimpleGameInfo getGameInfo();

    void loadGame(long gameId);

    List<SelectGameDetail> getSelectedGames();

    void loadSignIn(long gameId);

    int getMomentCount(String language);

    void deleteMoment(String clientId);

    void refreshList();

    /**
     * Unlike loadGame, this takes no game id.
     */
    void loadGameFromServer();

    void resetLoadState();

    Moment findMoment(String clientId);

    GameDetailInfo getCurrentGameDetail();
}
