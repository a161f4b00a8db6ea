/*
 * Backs the game-selection view. It answers first-view flag and language queries through
 * CoreProvider, launches an installed game or hands its package and download URL to the listener,
 * and sends add, remove and lookup requests whose callbacks reach the listener through getView.
 * After a successful change, SetUserGameCallback calls fetchUserGames to refresh the user's games.
 * Each request carries getRouter() as its tracker.
 */
package app.game.profile;

import android.app.Activity;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ui.util.IntentUtils;
import app.resources.strings.CoreProvider;
import app.community.game.moment.GameDetailSelectView;

import java.util.List;

/**
 * Presenter of the game selection view.
 */
public class GameOpenPresenter extends ActivityDelegateImpl implements GameDetailSelectView {

    /**
     * Listener that receives the results; the callbacks reach it through getView.
     */
    public GameDetailSelectListener view;

    public GameOpenPresenter(GameDetailSelectListener view) {
        this.view = view;
    }

    public static GameDetailSelectListener getView(GameOpenPresenter presenter) {
        return presenter.view;
    }

    public static void refreshUserGames(GameOpenPresenter presenter) {
        presenter.fetchUserGames();
    }

    public final void fetchUserGames() {
        // The user name is read either way, but the request is sent only for a logged-in user.
        boolean userLoggedIn = isUserLoggedIn(false);
        String senderId = CoreProvider.getInstance().getAccountModule().getUserName();
        if (userLoggedIn) {
            CoreProvider.getInstance().getUserGameModule().fetchUserGames(senderId, new UserGamesCallback(this, getRouter()));
        }
    }

    @Override
    public boolean isSelected(String packageName) {
        // Reads the community core's first-view flag for the package; updateStatus writes the same
        // flag.
        return CoreProvider.getInstance().getCommunityCore().isFirstView(packageName);
    }

    @Override
    public String getLanguage() {
        String lang = CoreProvider.getInstance().getAccountModule().getLanguage();
        if (TextUtils.isEmpty(lang)) {
            // Falls back to "en" when the account language is null or empty.
            return "en";
        }
        return lang;
    }

    @Override
    public void updateStatus(String packageName, int status) {
        CoreProvider.getInstance().getCommunityCore().setFirstView(packageName, status);
    }

    @Override
    public boolean containsGames(List<SelectGameDetail> gameList) {
        // Returns true at the first game with a non-empty download URL; a null or empty list gives
        // false.
        if (gameList != null && !gameList.isEmpty()) {
            for (SelectGameDetail game : gameList) {
                if (!TextUtils.isEmpty(game.getPcGameDownloadUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean openSelectGame(Activity context, SelectGameDetail gameDetail) {

        // Only an empty result from findInstalledPackage counts as not installed. Otherwise the
        // app is launched with the detail's package name and true is returned.
        String packageName = IntentUtils.findInstalledPackage(context, gameDetail.getPcGamePkg());
        if(!TextUtils.isEmpty(packageName)) {
            IntentUtils.launchApp(context, gameDetail.getPcGamePkg());
            return true;
        }
        // The game is not installed, so the listener gets the package and download URL and the
        // method returns false.
        view.onGameSelected(gameDetail.getPcGamePkg(), gameDetail.getPcGameDownloadUrl());
        return false;
    }

    @Override
    public void openGameDetail(Activity context, GameDetailInfo gameInfo, List<SelectGameDetail> gameList) {
        if (context == null) {
            return;
        }

        // Tries three steps in order: the first installed package in gameList, then
        // gameInfo.pcOpenId if installed, and finally a prompt for the first list entry or, when
        // the list is empty, for gameInfo.
        boolean opened = false;
        if (gameList != null && !gameList.isEmpty()) {
            for (SelectGameDetail gameDetail : gameList) {
                // Null entries and entries without a package are skipped, and the loop stops at
                // the first installed one.
                if (gameDetail != null && !TextUtils.isEmpty(gameDetail.getPcGamePkg())
                        && IntentUtils.isPackageInstalled(context, gameDetail.getPcGamePkg())) {
                    String packageName = gameDetail.getPcGamePkg();
                    String downloadUrl = gameDetail.getPcGameDownloadUrl();
                    IntentUtils.openAppOrStore(context, packageName, downloadUrl);
                    opened = true;
                    break;
                }
            }
        }

        if (!opened) {
            if (gameInfo != null && !TextUtils.isEmpty(gameInfo.pcOpenId)
                    && IntentUtils.isPackageInstalled(context, gameInfo.pcOpenId)) {
                IntentUtils.openAppOrStore(context, gameInfo.pcOpenId, gameInfo.pcOpenUrl);
                opened = true;
            }
        }

        if (!opened) {
            // With neither a list nor gameInfo, nothing happens.
            if (gameList != null && gameList.size() > 0) {
                SelectGameDetail gameDetail = gameList.get(0);
                view.onGameSelected(gameDetail.getPcGamePkg(), gameDetail.getPcGameDownloadUrl());
            } else if(gameInfo != null) {
                view.onGameSelected(gameInfo.pcOpenId, gameInfo.pcOpenUrl);
            }
        }
    }

    /**
     * remove=false adds the game through setUserGame. remove=true removes it through setUserGame
     * too and reports through SetUserGameCallback.
     */
    @Override
    public void saveGameDetail(long gameId, String packageName, long gameType, boolean remove) {
        if (!remove) {
            // The flag passed to setUserGame is true here and false in the other branch, and each
            // callback keeps the package name.
            CoreProvider.getInstance().getUserGameModule().setUserGame(gameId, packageName, gameType, true,
                    new SetUserGameCallback2(this, getRouter(), packageName));
        } else {
            CoreProvider.getInstance().getUserGameModule().setUserGame(gameId, packageName, gameType, false, new SetUserGameCallback(this, getRouter(), packageName));
        }
    }

    @Override
    public void removeSelected(long gameId) {
        // Requests game info for gameId; SimpleGameInfoCallback passes the first entry, or null,
        // to the listener's onGameInfo.
        CoreProvider.getInstance().getMeltaVikModule().fetchAllGames(gameId, new SimpleGameInfoCallback(this, getRouter()));
    }
}
