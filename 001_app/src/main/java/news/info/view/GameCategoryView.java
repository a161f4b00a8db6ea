/*
 * Contract for a game-category screen delegate that selects, updates and follows games and
 * refreshes them, with results returned through CategoryCallback.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;
import java.util.List;

public interface GameCategoryView extends ActivityDelegate {

    /**
     * Followed and unfollowed categories arrive as separate calls, and onCategoryError carries the
     * failure code instead of either list. A follow attempt reports its error code together with
     * the resulting follow state.
     */
    interface CategoryCallback {
        void onUnfollowedList(List<GameCategoryContentInfo> unfollowList);

        void onCategoryError(int errCode);

        void onSelectedGames(ArrayList<SelectGameDetail> result);

        void onFollowResult(int errCode, boolean isFollowed);

        void onFollowedList(List<GameCategoryContentInfo> followList);

        void onModulesLoaded(List<InformationModule> list);
    }

    /**
     * hasSelectedGames answers without handing the list out, and onNoData covers the empty case.
     */
    List<SelectGameDetail> getSelectedGames();

    void updateGame(long gameId, String gameName, long gameView, boolean isHotGame);

    boolean hasSelectedGames();

    void refreshGames();

    void onNoData();

    void followGame(long gameId);
}
