/*
 * Contract for a game list. The presenter side shows a title, and its listener receives the
 * TypedUserGame list with a boolean.
 */
package app.profile.view;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;
import app.profile.model.TypedUserGame;

public interface UserGameListView extends ActivityDelegate {

    interface GameListListener {
        void onGamesLoaded(List<TypedUserGame> games, boolean hasGame);
    }

    void showGameName(String title);
}
