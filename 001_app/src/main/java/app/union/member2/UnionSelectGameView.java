/*
 * Declares game selection for a union: selecting a game with its category, marking a game id
 * selected or not, looking up game details by id or by name, and listing the selected games.
 */
package app.union.member2;

import com.syvitia.android.fenbevo.ui.union.model.UnionSelectGameBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface UnionSelectGameView extends ActivityDelegate {
    void selectGame(long gameId, GameCategory gameCategory);

    /**
     * The game id is a string here, while selectGame and getGameDetail take a long.
     */
    void setGameSelected(boolean selected, String gameId);

    SelectGameDetail getGameDetail(long gameId);

    SelectGameDetail getGameDetailByName(String gameName);

    List<UnionSelectGameBean> getSelectedGames();

    interface UnionSelectGameCallback {
        /**
         * The callback reports loaded games with a more-available flag, a selection result code
         * with a finished flag, failure codes, and finished and refreshed signals.
         */
        void onGamesLoaded(List<UnionSelectGameBean> beans, boolean hasMore);

        void onGameSelected(int code, boolean finished);

        void onGameFailed(int code);

        void onGamesFinished();

        void onGamesRefreshed();
    }
}
