/*
 * Contract for showing the player cards of a UserGameInfo, optionally with a game id for a title.
 * Its listener receives only an error code.
 */
package app.profile.view;

import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface PlayerCardView extends ActivityDelegate {

    interface PlayerCardListener {

        void onPlayerCardError(int errCode);
    }

    void showPlayerCards(List<PlayerCardItemInfo> cards, UserGameInfo gameInfo);

    void showPlayerCardsWithTitle(List<PlayerCardItemInfo> cards, UserGameInfo gameInfo, String gameId);
}
