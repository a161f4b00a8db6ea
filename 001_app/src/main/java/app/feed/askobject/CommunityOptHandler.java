package app.feed.askobject;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;
import com.syvitia.im.core.dao.model.Moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Server answer to a group manager's operation on a moment (marking it best or pinning it): the
 * view gets the moment, the operation and the result code.
 */
public class CommunityOptHandler extends CacheHolder<CommunityContentOptResponse> {

    public final SnsPresenter presenter;
    public final int action;
    public final Moment moment;

    public CommunityOptHandler(SnsPresenter presenter, RefTracker tracker, int action, Moment moment) {
        super(tracker);
        this.presenter = presenter;
        this.action = action;
        this.moment = moment;
    }

    @Override
    public void onEvent2(int code, CommunityContentOptResponse response) {
        if (presenter.view != null) {
            presenter.view.onMomentProgress(moment, action, code);
        }
    }
}
