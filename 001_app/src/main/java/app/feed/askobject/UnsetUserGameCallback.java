/*
 * Handles the reply to the unset-user-game request for one feed item. On success it reloads the
 * presenter's follow state and reports the moment and position with false. On failure it reports
 * the error code for the same moment and position.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.SetUserGameResponse;
import com.syvitia.im.core.dao.model.Moment;

public class UnsetUserGameCallback extends CacheHolder<SetUserGameResponse> {

    public final RecommendPresenter presenter;
    public final Moment moment;
    public final int position;

    public UnsetUserGameCallback(RecommendPresenter recommendPresenter, RefTracker tracker, Moment moment, int position) {
        super(tracker);
        presenter = recommendPresenter;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public void onEvent2(int error, SetUserGameResponse response) {
        if (error == 0) {
            RecommendPresenter.accessLoadFollowState(presenter);
            if (presenter.callback != null)
                presenter.callback.onRecommendStateChanged(moment, position, false);
        } else {
            if (presenter.callback != null)
                presenter.callback.onRecommendItemChanged(error, moment, position);
        }
    }
}
