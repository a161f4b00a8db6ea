/*
 * Click handler for one recommended game cell. It logs a fixed event id, then opens the game
 * profile screen with the item's id, display name and name, using the head view's context reached
 * through the adapter.
 */
package app.ui.history.recommend;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;

import app.game.category.model.GameItem;
import app.analytics2.EventTracker;

public class GameItemClickListener implements View.OnClickListener {

    public final HistoryRecommendAdapter adapter;
    public final GameItem gameItem;

    public GameItemClickListener(HistoryRecommendAdapter adapter, GameItem gameItem) {
        this.adapter = adapter;
        this.gameItem = gameItem;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().onEvent("03211002");
        GameProfileActivityNew.start(adapter.headView.getContext(), gameItem.getGameId(), gameItem.getShowName(), gameItem.getName());
    }
}
