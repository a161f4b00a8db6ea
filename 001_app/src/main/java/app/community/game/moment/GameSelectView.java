/*
 * Declares a delegate for picking a game: choosing one by id, saving it with its detail and a site
 * id, and toggling a loading state. Its listener gets paged categories, a category's games,
 * dropped games, per-category errors and whether saving changed anything.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public interface GameSelectView extends ActivityDelegate {
    interface GameSelectListener {
        void onCategories(boolean noMoreData, List<GameCategory> games, boolean refresh);

        void onSelectedGames(long categoryId, ArrayList<SelectGameDetail> games);

        void onGameDropped(long gameId);

        void onSelectError(int errCode, long categoryId);

        void onSelectDone(int errCode, boolean changed);
    }

    void onGameChosenSelect(long gameId);

    void saveGame(long gameId, String detail, long siteId);

    void setLoading(boolean loading);
}
