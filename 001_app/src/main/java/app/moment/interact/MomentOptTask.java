/*
 * Reports the outcome of an operation on a moment. For any error code, including zero, the code
 * and the moment captured at construction are passed to the listener's onMomentStateChanged.
 * Nothing happens without a listener, and the response body is ignored.
 */
package app.moment.interact;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;
import com.syvitia.im.core.dao.model.Moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class MomentOptTask extends CacheHolder<CommunityContentOptResponse> {
    public final MomentPresenter presenter;
    public final Moment moment;

    public MomentOptTask(MomentPresenter momentPresenter, RefTracker refTracker, Moment moment) {
        super(refTracker);
        this.presenter = momentPresenter;
        this.moment = moment;
    }

    @Override
    public void onEvent2(int errCode, CommunityContentOptResponse communityContentOptResponse) {
        if (presenter.listener != null) {
            presenter.listener.onMomentStateChanged(errCode, moment);
        }
    }
}
