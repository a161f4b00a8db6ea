/*
 * Routes the result of a game-detail lookup for one feed item back to the presenter's callback. On
 * success it passes the returned details with that item's moment, follow button and position; on
 * failure it reports the error code for the same moment and position.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.pelvobex.appres.view.CommonFollowButton;

import java.util.ArrayList;

public class GameDetailCallback extends CacheHolder<ArrayList<SelectGameDetail>> {

    public final RecommendPresenter presenter;
    public final Moment moment;
    public final CommonFollowButton followButton;
    public final int position;

    public GameDetailCallback(RecommendPresenter presenter, RefTracker tracker, Moment moment, CommonFollowButton followButton, int position) {
        super(tracker);
        this.presenter = presenter;
        this.moment = moment;
        this.followButton = followButton;
        this.position = position;
    }

    @Override
    public void onEvent2(int error, ArrayList<SelectGameDetail> selectGame) {
        if (error == 0) {
            // Both branches do nothing when no callback is attached.
            if (presenter.callback != null)
                presenter.callback.onRecommendFollowUpdated(moment, followButton, position, selectGame);
        } else {
            if (presenter.callback != null)
                presenter.callback.onRecommendItemChanged(error, moment, position);
        }
    }
}
