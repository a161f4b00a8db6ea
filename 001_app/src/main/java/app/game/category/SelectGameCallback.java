/*
 * Runs after a game is picked in SelectGameDialog and reads the chosen detail at checkPosition.
 * Only if RecommendAttentionFragment.canFollow allows it, it logs an analytics event and stores
 * the row position and game id on the fragment. It then asks the presenter to update the game item
 * with the chosen detail's pcGameId.
 */
package app.game.category;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.main.game.community.RecommendAttentionFragment;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.profile.listener.SelectGameDialog;

public class SelectGameCallback implements SelectGameDialog.OnGameSelectedListener {
    private final RecommendAttentionFragment fragment;
    private final int position;
    private final long gameId;

    public SelectGameCallback(RecommendAttentionFragment fragment, int position, long gameId) {
        this.fragment = fragment;
        this.position = position;
        this.gameId = gameId;
    }

    @Override
    public void onGameSelected(SelectGameBean selectGameBean, int checkPosition) {
        SelectGameDetail gameDetail = selectGameBean.mGameDetails.get(checkPosition);
        if (RecommendAttentionFragment.canFollow(fragment, true)) {
            IGGAgent.getInstance().onEvent("04010303");
            RecommendAttentionFragment.setFollowPosition(fragment, position);
            RecommendAttentionFragment.setFollowGameId(fragment, gameId);
            // The select presenter is cast to CategoryPresenter before the update call.
            CategoryPresenter categoryPresenter = (CategoryPresenter) RecommendAttentionFragment.getSelectPresenter(fragment);
            categoryPresenter.updateGameItem(gameId, gameDetail.getPcGameId(), 0, false);
        }
    }
}
