/*
 * Handles a click on a recommended game row: it sends an analytics event, then opens the game
 * profile screen with the row's game id, show name and name, using the binder's fragment as
 * context.
 */
package app.sns.home;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;

import app.game.category.model.GameItem;

public class GameProfileClickListener implements View.OnClickListener {

    public final SnsRecommendAdapterBinder binder;
    public final GameItem gameInfo;

    public GameProfileClickListener(SnsRecommendAdapterBinder binder, GameItem gameInfo) {
        this.binder = binder;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(final View v) {
        IGGAgent.getInstance().onEvent("03211002");
        GameProfileActivityNew.openProfile(binder.fragment.getContext(),
                gameInfo.getGameId(),
                gameInfo.getShowName(),
                gameInfo.getName());
    }
}
