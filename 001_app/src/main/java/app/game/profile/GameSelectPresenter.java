/*
 * Drives a game list filtered by tag for a GameCategoryListener: showSaveResult fetches pages by
 * keyword, onGameChosen fetches one game's selectable details, and showGameDetail stores a game
 * for the user. Its callbacks reach iSkip and the listener through the static helpers. A
 * successful store triggers a fetch of the user's games if the user is logged in.
 */
package app.game.profile;

import app.community.game.moment.GameCategoryView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;

public class GameSelectPresenter extends ActivityDelegateImpl implements GameCategoryView {
    public GameCategoryListener listener;
    /**
     * Offset of the next page; only showSaveResult(true) resets it, and only GameTagListCallback
     * advances it.
     */
    public long iSkip = 0;
    /**
     * Page size of each tag request.
     */
    public final int iTake = 20;

    public GameSelectPresenter(GameCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGameChosen(long gameId) {
        // Details are asked for in the app's current language.
        String code = LanguageUtils.getLanguageKey(getAppContext());
        CoreProvider.getInstance().getGameAssistantModule().loadSelectGames(gameId, code, new GameSelectDetailsCallback(this, getRouter(), gameId), true);
    }

    @Override
    public void showGameDetail(long gameId, String random, long gameNameId) {
        // GameSelectSetCallback keeps the game id and reports it to onGameRemoved on success or to
        // onCategoryError on failure.
        CoreProvider.getInstance().getUserGameModule().setUserGame(gameId, random, gameNameId, false, new GameSelectSetCallback(this, getRouter(), gameId));
    }

    @Override
    public void showSaveResult(boolean isRefresh, String keyword) {
        // A refresh starts again at offset 0; otherwise the next page follows the last successful
        // one. The keyword is sent as given.
        if (isRefresh) {
            iSkip = 0;
        }

        CoreProvider.getInstance().getGameAssistantModule().loadGamesByTag(keyword, iSkip, iTake, new GameTagListCallback(this, getRouter(), isRefresh));
    }

    public static long setSkipCount(GameSelectPresenter presenter, long iSkip) {
        return presenter.iSkip = iSkip;
    }

    public static GameCategoryListener getListener(GameSelectPresenter presenter) {
        return presenter.listener;
    }

    public static long getSkip(GameSelectPresenter presenter) {
        return presenter.iSkip;
    }

    public static void refreshUserGameCount(GameSelectPresenter presenter) {
        presenter.reloadUserGameCount();
    }

    public final void reloadUserGameCount() {
        // Sends the request only for a logged-in user; UserGameCountLoader receives the reply.
        final boolean logged = isUserLoggedIn(false);
        String username = CoreProvider.getInstance().getAccountModule().getUserName();
        if (logged) {
            CoreProvider.getInstance().getUserGameModule().fetchUserGames(username, new UserGameCountLoader(this, getRouter()));
        }
    }
}
