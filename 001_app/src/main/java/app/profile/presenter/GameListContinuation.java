/*
 * Bolts continuation that delivers the list built by GameListLoader to the game list listener,
 * with false as the second argument, when a listener is present.
 */
package app.profile.presenter;

import java.util.List;

import app.profile.model.TypedUserGame;
import bolts.Continuation;
import bolts.Task;

public class GameListContinuation implements Continuation<List<TypedUserGame>, Object> {

    private final UserGamesPresenter presenter;

    public GameListContinuation(UserGamesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object then(Task<List<TypedUserGame>> task) throws Exception {
        if (UserGamesPresenter.getView(this.presenter) != null) {
            UserGamesPresenter.getView(this.presenter).onGamesLoaded(task.getResult(), false);
        }

        return null;
    }
}
