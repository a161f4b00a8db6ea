/*
 * Presenter for the game screen. Each request goes to a core module or to the SNS manager with a
 * callback object that holds this presenter and later reports to the GameView. The view field is
 * the shared link: each callback in this package that reports reads it through getView and checks
 * it for null first. A follow runs in steps: followGame fetches game details, a server is picked
 * in SelectGameDialog, SelectGameCallback calls setUserGame, and on success refreshUserGames asks
 * for the user's games again. The game list can also be cached as JSON under the user name and
 * read back.
 */
package app.ui.game.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.response.GetNewGameListResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.chat.room.FileCache;
import app.login2.AccountModule;
import app.resources.strings.CoreProvider;
import app.sns.SnsManager;
import app.ui.base.DelegateBase;
import app.ui.util.LanguageUtils;

import java.util.ArrayList;

public class GamePresenter extends DelegateBase {

    public GamePresenter(GameView view) {
        this.view = view;
    }

    public static GameView getView(GamePresenter presenter) { return presenter.view; }
    public GameView view;

    public static SnsManager getGameService() { return CoreProvider.getInstance().getSnsManager(); }

    // ---- refreshUserGames ----
    public final void fetchUserGames() {
        // The user name is read before the login check, but the request is made only when logged
        // in.
        boolean loggedIn = isUserLoggedIn(false);
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (loggedIn) {
            CoreProvider.getInstance().getUserGameModule().requestUserGames(userName, new GetUserGamesCallback(this, getRouter()));
        }
    }

    /**
     * Static entry used by SetUserGameCallback after a successful save.
     */
    public static void refreshUserGames(GamePresenter presenter) { presenter.fetchUserGames(); }

    // ---- followGame ----
    public void followGame(long gameId) {
        String langKey = LanguageUtils.getLanguageKey(getAppContext());
        // Details are requested in the app's language and reach the view through
        // UserGameDetailCallback, as onGameDetailsLoaded or as onGameRequestFailed.
        CoreProvider.getInstance().getGameModule().requestGameDetails(gameId, langKey, new UserGameDetailCallback(this, getRouter(), gameId), true);
    }

    // ---- setUserGame ----
    public void setUserGame(long gameId, String pcGameId, long serverId) {
        // The caller supplies the server id; SelectGameCallback passes 0.
        CoreProvider.getInstance().getUserGameModule().setUserGame(gameId, pcGameId, serverId, false, new SetUserGameCallback(this, getRouter(), gameId));
    }

    // ---- loadGameList ----
    public void loadGameList() {
        CoreProvider.getInstance().getGameModule().requestGameList(new GameListCallback(this, getRouter()));
    }

    // ---- Cache operations ----
    public static void saveGameList(GamePresenter presenter, GetNewGameListResponse response) {
        presenter.saveGameListToCache(response);
    }

    /**
     * Writes nothing for a null response or when no user name is available; keying the file by
     * user name gives each account its own cache.
     */
    public final void saveGameListToCache(GetNewGameListResponse response) {
        if (response == null) return;
        AccountModule am = CoreProvider.getInstance().getAccountModule();
        if (am != null && !TextUtils.isEmpty(am.getUserName())) {
            String json = new Gson().toJson(response);
            FileCache.writeFile(json, am.getUserName(), "GamingCommunity");
        }
    }

    // Cached list without its banners; null when nothing is cached or it can't be parsed
    public GetNewGameListResponse loadCachedGameList() {
        AccountModule am = CoreProvider.getInstance().getAccountModule();
        GetNewGameListResponse cached = null;
        // A missing account module or an empty user name also yields null.
        if (am != null && !TextUtils.isEmpty(am.getUserName())) {
            String json = FileCache.readFile(am.getUserName(), "GamingCommunity");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                Gson gson = new Gson();
                // A parse failure is caught below, leaving cached as null.
                cached = (GetNewGameListResponse) gson.fromJson(json, new GameListTypeToken(this).getType());
                cached.ptBannerItemList = null;
                cached.iBannerItemCount = 0L;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cached;
        }
        return null;
    }

    // ---- Moment lookup ----
    public Moment findMoment(String momentId) {
        // Local lookup only; unlike requestMoment, no request is sent.
        return getGameService().getStore().getMomentById(momentId);
    }

    // ---- requestMoment ----
    public int requestMoment(String momentId) {
        // Returns the SNS manager's int result directly; the outcome arrives later through
        // MomentPostCallback.
        return getGameService().requestMomentDetail(momentId, new MomentPostCallback(this));
    }

    // ---- GameView interface ----
    public interface GameView {
        void onMomentLoaded(Moment moment, boolean local, boolean coalesced);
        void onGameFollowed(long gameId);
        void onMomentFailed(int errCode, String errMsg, Moment moment);
        void onGameListLoaded(int errCode, GetNewGameListResponse response);
        void onGameDetailsLoaded(long gameId, ArrayList<SelectGameDetail> details);
        void onGameRequestFailed(int errCode, long gameId);
    }
}
