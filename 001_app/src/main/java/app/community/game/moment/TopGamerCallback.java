/*
 * Delivers the recommended top gamers of a game to the presenter's GameTopView as a list.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.response.RecommendTopGamerByGameIdResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Arrays;

public class TopGamerCallback extends CacheHolder<RecommendTopGamerByGameIdResponse> {
    public final GameTopPresenter presenter;

    public TopGamerCallback(GameTopPresenter presenter, RefTracker target) {
        super(target);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, RecommendTopGamerByGameIdResponse result) {
        // An error, a null response and a null ptList are all dropped without a call, so the view
        // hears only of success.
        if(errCode!=0||result==null||result.ptList==null){
            return;
        }
        if (GameTopPresenter.getListener(presenter) != null) {
            // Arrays.asList wraps ptList in a fixed-size list backed by the array.
            GameTopPresenter.getListener(presenter).onTopGamers(Arrays.asList(result.ptList));
        }
    }
}
