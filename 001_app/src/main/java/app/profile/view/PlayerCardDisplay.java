/*
 * Contract for showing a user's player cards for one game, with a sorted variant. Its listener
 * receives a card list tagged with a type, and a refresh signal.
 */
package app.profile.view;

import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface PlayerCardDisplay extends ActivityDelegate {

    interface PlayerCardDisplayListener {
        void onCardsLoaded(int type, List<PlayerCardItemInfo> cards);

        void onCardsRefreshed();
    }

    void showCards(List<PlayerCardItemInfo> cards, UserGameInfo gameInfo);

    void showCardsSorted(List<PlayerCardItemInfo> cards, UserGameInfo gameInfo);
}
