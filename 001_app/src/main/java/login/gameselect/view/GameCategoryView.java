/*
 * Declares what a game category screen shows: a selected game by iGameBelongId, suggested and
 * selected game tags, or an empty state.
 */
package login.gameselect.view;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;
import java.util.List;

public interface GameCategoryView extends ActivityDelegate {

    void showGameSelected(long iGameBelongId);

    void showGameTags(List<String> suggestedGames, List<String> selectedGames);

    void showEmptyState();

    /**
     * Callbacks name the row by position; selection and game details also carry the iGameBelongId.
     */
    interface CategoryListener {
        void showCategories(List<GameCategory> categories);

        void onCategorySelected(int position, long iGameBelongId);

        void onCategoryError(int position);

        void onCategoryRemoved(int position);

        void onGameDetailsLoaded(long iGameBelongId, ArrayList<SelectGameDetail> games);
    }
}
