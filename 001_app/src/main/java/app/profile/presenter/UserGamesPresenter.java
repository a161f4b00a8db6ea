/*
 * Presenter for a user's game list. showGameName stores the user id and asks the server for that
 * user's games. On success UserGamesCallback calls reloadLocalGames, which builds the list from
 * local storage on a background thread. GameListContinuation then delivers it to the listener on
 * the UI thread.
 */
package app.profile.presenter;

import android.text.TextUtils;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.UserGameListView;
import app.resources.strings.CoreProvider;
import bolts.Task;

public class UserGamesPresenter extends ActivityDelegateImpl implements UserGameListView {

    public GameListListener view;
    public boolean hasLoaded = false;
    public String userId;

    public UserGamesPresenter(GameListListener view) {
        this.view = view;
        setResumeEnabled(false);
    }

    // Accessors used by the callback classes.
    public static void reloadLocalGames(UserGamesPresenter presenter) {
        presenter.loadLocalGames();
    }

    public static GameListListener getView(UserGamesPresenter presenter) {
        return presenter.view;
    }

    public static String getUserId(UserGamesPresenter presenter) {
        return presenter.userId;
    }

    @Override
    public void showGameName(String userId) {
        this.userId = userId;
        fetchUserGames();
    }

    public final void loadLocalGames() {
        // GameListLoader runs off the main thread, while the continuation uses the UI executor so
        // the listener is called on the main thread.
        Task.callInBackground(new GameListLoader(this)).continueWith(new GameListContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    public final void fetchUserGames() {
        // The userId may be null or empty here; only the local loader falls back to the session
        // user name.
        CoreProvider.getInstance().getGameManager().getUserGames(userId, new UserGamesCallback(this, getRouter()));
    }

    public boolean isCurrentUser(String userId) {
        String loginUserName = CoreProvider.getInstance().getUserSession().getUserName();
        // Returns false when no one is logged in, even if the given id is also empty.
        return !TextUtils.isEmpty(loginUserName) && loginUserName.equals(userId);
    }
}
