/*
 * Receives game-category results for the all-games fragment and writes them into its views. The
 * followed list fills the main adapter and stamps the last refresh time, the unfollowed list fills
 * the head view, and errors show a toast. The refresh indicator is turned off only by
 * onUnfollowedList or onCategoryError, so a refresh cycle ends when one of those arrives. The
 * selected-game, follow-result and module callbacks do nothing here.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;
import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.error.ErrorMessages;
import news.info.view.GameCategoryView;

import java.util.ArrayList;
import java.util.List;

public class AllGamesDataListener implements GameCategoryView.CategoryCallback {
    public final NewsAllGamesFragment owner;

    public AllGamesDataListener(NewsAllGamesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedGames(ArrayList<SelectGameDetail> response) {
    }

    @Override
    public void onFollowResult(int gameId, boolean isFollow) {
    }

    @Override
    public void onFollowedList(List<GameCategoryContentInfo> list) {
        // The time is stamped before the null or empty check, so an empty result still counts as a
        // refresh.
        NewsAllGamesFragment.setLastRefreshTime(owner, System.currentTimeMillis());
        // On a null or empty list only the no-data view changes, and the adapter keeps the items
        // it already held.
        if (list == null || list.size() == 0) {
            NewsAllGamesFragment.getNoDataView(owner).setVisibility(View.VISIBLE);
        } else {
            NewsAllGamesFragment.getNoDataView(owner).setVisibility(View.GONE);
            NewsAllGamesFragment.getAdapter(owner).setItems(list);
        }
    }

    @Override
    public void onUnfollowedList(List<GameCategoryContentInfo> list) {
        if (list == null || list.size() == 0) {
            NewsAllGamesFragment.getMyGameView(owner).setVisibility(View.GONE);
        } else {
            NewsAllGamesFragment.getMyGameView(owner).setVisibility(View.VISIBLE);
            NewsAllGamesFragment.getHeadView(owner).setData(list);
        }
        // The head view is made visible in both branches, even when its game row has just been
        // hidden.
        NewsAllGamesFragment.getHeadView(owner).setVisibility(View.VISIBLE);
        owner.setRefreshing(false);
    }

    @Override
    public void onModulesLoaded(List<InformationModule> tabs) {
    }

    @Override
    public void onCategoryError(int errorCode) {
        ErrorMessages.tryShowErrorToast(errorCode);
        owner.setRefreshing(false);
    }
}
