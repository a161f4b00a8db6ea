/*
 * Drives the game category screen for a GameSelectListener: setLoading fetches category pages,
 * onGameChosenSelect fetches the selectable details of one game, and saveGame stores a game for
 * the user. Each request gets a callback holding this presenter, which reads and updates iSkip and
 * the listener through the static helpers below. After a successful save the user's game list is
 * fetched again if the user is logged in.
 */
package app.game.profile;

import app.community.game.moment.GameSelectView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;

public class GameCategoryPresenter extends ActivityDelegateImpl implements GameSelectView {
    public GameSelectListener listener;
    /**
     * Offset of the next category page, where 0 means the first. Only setLoading(true) resets it,
     * and only GameCategoryCallback advances it.
     */
    public long iSkip = 0;
    /**
     * Page size sent with each category request.
     */
    public final int iTake = 20;

    public GameCategoryPresenter(GameSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void saveGame(long gameId, String random, long gameNameId) {
        // The game id is kept in the callback, which reports it to onGameDropped on success or to
        // onSelectError on failure.
        CoreProvider.getInstance().getUserGameModule().setUserGame(gameId, random, gameNameId, false, new ProfileSetUserGameCallback(this, getRouter(), gameId));
    }

    @Override
    public void onGameChosenSelect(long gameId) {
        // The app's current language key is sent so the details come back in that language.
        String code = LanguageUtils.getLanguageKey(getAppContext());
        CoreProvider.getInstance().getGameAssistantModule().loadSelectGames(gameId, code, new CategorySelectDetailsCallback(this, getRouter(), gameId), true);
    }

    @Override
    public void setLoading(boolean isRefresh) {
        // A refresh restarts paging before the request; a plain load continues from the offset
        // that the last successful page left.
        if (isRefresh) {
            iSkip = 0;
        }

        CoreProvider.getInstance().getGameAssistantModule().loadGameCategoryPage(1, iSkip, iTake, new GameCategoryCallback(this, getRouter(), isRefresh));
    }

    /**
     * Static accessors through which the callbacks in this package read and change this
     * presenter's state.
     */
    public static long setSkipCount(GameCategoryPresenter presenter, long iSkip) {
        return presenter.iSkip = iSkip;
    }

    public static GameSelectListener getListener(GameCategoryPresenter presenter) {
        return presenter.listener;
    }

    public static long getSkip(GameCategoryPresenter presenter) {
        return presenter.iSkip;
    }

    public static void refreshUserGameCount(GameCategoryPresenter presenter) {
        presenter.reloadUserGameCount();
    }

    public final void reloadUserGameCount() {
        // The user name is read even when logged out, but the request is only sent for a logged-in
        // user; UserGameCountRefresh receives the reply.
        final boolean logged = isUserLoggedIn(false);
        String username = CoreProvider.getInstance().getAccountModule().getUserName();
        if (logged) {
            CoreProvider.getInstance().getUserGameModule().fetchUserGames(username, new UserGameCountRefresh(this, getRouter()));
        }
    }
}
