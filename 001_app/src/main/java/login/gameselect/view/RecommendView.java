/*
 * Declares what a recommendation screen shows: tags, suggested and selected game tags, an empty
 * state, and hiding the loading indicator.
 */
package login.gameselect.view;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.android.im.core.model.RecommendATNItem;

import java.util.List;

public interface RecommendView extends ActivityDelegate {
    void showTags(List<String> tags);

    void showGameTags(List<String> suggestedGames, List<String> selectedGames);

    void hideLoading();

    void showEmptyState();

    /**
     * Each callback names the row by position; onRecommendsLoaded also passes the loaded
     * RecommendATNItem list.
     */
    interface RecommendListener {

        void onRecommendSelected(int position);

        void onRecommendDeselected(int position);

        void onRecommendsLoaded(int position, List<RecommendATNItem> recs);

        void onRecommendError(int position);
    }
}
