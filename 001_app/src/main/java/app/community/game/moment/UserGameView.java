/*
 * Declares a delegate that loads the user's games; its listener gets an error code and the list of
 * games.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.model.UserGameInfo;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface  UserGameView extends ActivityDelegate {
    interface UserGameListener {
        void onUserGames(int errCode, List<UserGameInfo> games);
    }

    void loadUserGames();
}
