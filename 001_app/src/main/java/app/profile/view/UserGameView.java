/*
 * Contract for one user game entry, showing either its title with a game id or its selection
 * state. The listener hears a selected game id or a toggled position.
 */
package app.profile.view;

import com.syvitia.im.core.dao.model.UserGameInfo;

import app.lifecycle.delegate.ActivityDelegate;

public interface UserGameView extends ActivityDelegate {
    public interface UserGameListener {
        void onGameSelected(String gameId);

        void onGameToggled(int position, boolean selected);
    }

    void showGameTitle(UserGameInfo userGameInfo, String gameId);

    void showGameState(UserGameInfo userGameInfo, boolean isSelected);
}
