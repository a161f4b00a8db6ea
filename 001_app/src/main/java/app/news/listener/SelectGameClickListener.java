/*
 * Handles a game picked in the select-game dialog on the game screen. It stores the picked index
 * and, if the activity allows the operation, marks the game as followed, shows loading and asks
 * the presenter to follow that game.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.profile.listener.SelectGameDialog;

public class SelectGameClickListener implements SelectGameDialog.OnGameSelectedListener {
    public final NewsGameActivity activity;

    public SelectGameClickListener(NewsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameSelected(SelectGameBean gamebean, int right) {
        // right is the index into the bean's game list and must be in range, or get throws.
        SelectGameDetail selectedGame = gamebean.mGameDetails.get(right);
        // The index is stored even when canOperate refuses the operation.
        NewsGameActivity.setSelectedIndex(activity, right);
        if (activity.canOperate(true)) {
            NewsGameActivity.setFollowing(activity, true);
            activity.showLoading(true);
            activity.getPresenter().followGame(selectedGame.getIGameBeloneId().longValue(), selectedGame.getPcGameId(), 0L, false);
        }
    }
}
