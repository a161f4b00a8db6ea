/*
 * Loads the current account's games and hands them, through UserGamesCallback2, to the
 * UserGameListener given at construction.
 */
package app.game.profile;

import app.community.game.moment.UserGameView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class UserGamesPresenter extends ActivityDelegateImpl implements UserGameView {
    public UserGameListener listener;

    public UserGamesPresenter(UserGameListener listener) {
        this.listener = listener;
    }

    public static UserGameListener getListener(UserGamesPresenter presenter) {
        return presenter.listener;
    }

    @Override
    public void loadUserGames() {
        // The user name is read at call time, and the request is sent without a login check.
        CoreProvider.getInstance().getUserGameModule().fetchUserGames(CoreProvider.getInstance().getAccountModule().getUserName(), new UserGamesCallback2(this, getRouter()));
    }
}
