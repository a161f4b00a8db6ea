/*
 * Applies GamePresenter's results to the GameFragment it wraps, reaching the fragment's views and
 * adapters through GameFragment's static accessors. The follow flow ends here: the pending id that
 * CategoryActionListener put into the category adapter's selection is removed in onGameFollowed or
 * onGameRequestFailed, and a followed category is prepended to the feed. The loading indicators
 * are cleared first in the moment callbacks and in the list callback.
 */
package app.ui.game.presenter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.main.game.GameFragment;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.response.GetNewGameListResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.parse.util.ToastUtil;
import app.error.ErrorMessages;

import java.util.ArrayList;

/**
 * View callback handler for GamePresenter.GameView.
 * Handles presenter callbacks and updates the fragment UI accordingly.
 */
public class GameFragmentViewCallback implements GamePresenter.GameView {
    public final GameFragment gameFragment;

    public GameFragmentViewCallback(GameFragment fragment) {
        this.gameFragment = fragment;
    }

    @Override
    public void onMomentLoaded(Moment moment, boolean local, boolean coalesced) {
        gameFragment.showLoading(false);
        GameFragment.openMoment(gameFragment, moment);
    }

    @Override
    public void onGameFollowed(long gameId) {
        ToastUtil.showResShort(R.string.me_game_txt_alattention);
        // The pending mark is removed before updateFollowState, so follow taps are accepted again
        // even if no category matches.
        GameFragment.getCategoryAdapter(gameFragment).removeSelection(String.valueOf(gameId));

        // A null result means the adapter has no category for gameId; the feed, the empty view and
        // the more control are then left alone.
        GameCategory category = GameFragment.getCategoryAdapter(gameFragment).updateFollowState(gameId, 1);
        if (category != null) {
            // Checked before prependCategory, so it sees the feed as it was before the new
            // category was added.
            if (GameFragment.getFeedAdapter(gameFragment).getItemCount() == 0) {
                GameFragment.getEmptyView(gameFragment).setVisibility(View.VISIBLE);
            }

            long followCount = GameFragment.getFollowInfo(gameFragment).iFollowGameCount;
            // The more control appears only from five followed games up; for example, a count of 4
            // hides it and 5 shows it.
            GameFragment.getMoreView(gameFragment).setMoreVisibility(followCount < 5L ? View.GONE : View.VISIBLE);

            GameFragment.getFeedAdapter(gameFragment).prependCategory(category);
        }
    }

    @Override
    public void onMomentFailed(int errorCode, String errorMsg, Moment moment) {
        gameFragment.showLoading(false);
        ErrorMessages.showErrorToast(errorCode);
    }

    @Override
    public void onGameListLoaded(int errorCode, GetNewGameListResponse response) {
        GameFragment.getLoader(gameFragment).dismissLoading();

        // A failed or null response loads no new data, but the visibility step below still runs.
        if (errorCode == 0 && response != null) {
            GameFragment.handleGameList(gameFragment, response);
        }

        // Decided by getFollowInfo rather than errorCode, so after a failed load the content stays
        // visible if follow info was set earlier.
        if (GameFragment.getFollowInfo(gameFragment) == null) {
            GameFragment.getContentView(gameFragment).setVisibility(View.GONE);
            gameFragment.setEmptyState(true);
        } else {
            gameFragment.setEmptyState(false);
            GameFragment.getContentView(gameFragment).setVisibility(View.VISIBLE);
            GameFragment.showGameList(gameFragment);
        }
    }

    @Override
    public void onGameDetailsLoaded(long gameId, ArrayList<SelectGameDetail> gameDetails) {
        GameFragment.showGameDetails(gameFragment, gameId, gameDetails);
    }

    @Override
    public void onGameRequestFailed(int errorCode, long gameId) {
        GameFragment.getCategoryAdapter(gameFragment).removeSelectionAndRefresh(String.valueOf(gameId));
        ErrorMessages.tryShowErrorToast(errorCode);
    }
}
