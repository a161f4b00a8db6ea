package app.sns.home;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;

import app.game.category.model.GameItem;
import app.main.analytics.EventAgent;

/**
 * Click handler that logs an event, then opens the game profile with the binder's fragment
 * context.
 */
public class GameProfileClickListener implements View.OnClickListener {

    public final SnsRecommendAdapterBinder binder;
    public final GameItem gameInfo;

    public GameProfileClickListener(SnsRecommendAdapterBinder binder, GameItem gameInfo) {
        this.binder = binder;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(final View v) {
        EventAgent.getInstance().onEvent("03211002");
        GameProfileActivityNew.openProfile(binder.fragment.getContext(),
                gameInfo.getGameId(),
                gameInfo.getShowName(),
                gameInfo.getName());
    }
}
