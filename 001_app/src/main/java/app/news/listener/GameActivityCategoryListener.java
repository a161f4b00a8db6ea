/*
 * Reacts to category events on the game screen. Only two callbacks act. The selected-games list
 * decides whether the follow button shows. A follow result clears the loading state and, on
 * success, flips the stored following flag and redraws the button from it. The other callbacks
 * have empty bodies. SelectGameClickListener shows the loading indicator that onFollowResult
 * hides.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;
import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.error.ErrorMessages;
import news.info.view.GameCategoryView;

import java.util.ArrayList;
import java.util.List;

public class GameActivityCategoryListener implements GameCategoryView.CategoryCallback {
    public final NewsGameActivity activity;

    public GameActivityCategoryListener(NewsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowedList(List<GameCategoryContentInfo> followedList) {

    }

    @Override
    public void onUnfollowedList(List<GameCategoryContentInfo> unfollowedList) {

    }

    @Override
    public void onSelectedGames(ArrayList<SelectGameDetail> selectedGames) {
        // An empty list hides the follow button and any other size shows it. A null list throws.
        if(selectedGames.size() == 0) {
            NewsGameActivity.getFollowButton(activity).setVisibility(View.GONE);
        } else {
            NewsGameActivity.getFollowButton(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowResult(int errCode, boolean isFollow) {
        activity.showLoading(false);
        if (errCode == 0) {
            // The stored flag becomes the opposite of isFollow: a successful result with isFollow
            // true leaves following false.
            NewsGameActivity.setFollowing(activity, !isFollow);
            // The button is redrawn from the value just stored, so this line must stay after
            // setFollowing.
            NewsGameActivity.refreshFollowButton(activity, NewsGameActivity.isFollowing(activity));
        } else {
            // A failed result leaves the following flag unchanged.
            ErrorMessages.showErrorToast(errCode);
        }
    }

    @Override
    public void onCategoryError(int errCode) {

    }

    @Override
    public void onModulesLoaded(List<InformationModule> modules) {

    }
}
