/*
 * Declares a delegate for browsing game categories page by page, listing each category's games,
 * choosing a game and saving the choice. Its listener gets paged categories with a reset flag and
 * a more-data flag, per-category games or errors, removed games and the save result.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public interface  GameCategoryView extends ActivityDelegate {
    interface GameCategoryListener {
        void onCategoriesLoaded(boolean resetList, long fromIndex, List<GameCategory> categories, boolean hasMore);

        void onGamesLoaded(long categoryId, ArrayList<SelectGameDetail> games);

        void onCategoryError(int errCode, long categoryId);

        void onSaveResult(int errCode, boolean moved);

        void onGameRemoved(long gameId);
    }

    void onGameChosen(long l);

    void showGameDetail(long appId,String detail, long gameId);

    void showSaveResult(boolean moved, String title);
}
