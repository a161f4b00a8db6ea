/*
 * Relays four SNS moment events to the presenter's view under other names: flagged becomes
 * onMomentLiked with code 0, added becomes onMomentLiked with a null moment, updated becomes
 * onMomentShared, and loaded becomes onMomentChanged. Each call is skipped while the view is null,
 * and the extra flags, error message and status are dropped.
 */
package app.sns.moment;

import com.syvitia.im.core.dao.model.Moment;

import app.listener.sns.SnsListenerImpl;

public class MomentEventListener extends SnsListenerImpl {

    private final MomentActionPresenter presenter;

    public MomentEventListener(MomentActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSnsMomentFlagged(Moment moment, boolean hidden, boolean deleted) {
        if (presenter.getView()!=null) {
            presenter.getView().onMomentLiked(0, moment);
        }
    }

    @Override
    public void onSnsMomentAdded(int result, String errorMsg, Moment sensitiveList) {
        if (presenter.getView()!=null) {
            presenter.getView().onMomentLiked(result, null);
        }
    }

    @Override
    public void onSnsMomentUpdated(int result, Moment sensitiveList, long status) {
        if (presenter.getView()!=null) {
            presenter.getView().onMomentShared(result, sensitiveList);
        }
    }

    @Override
    public void onSnsMomentLoaded(int result, int source, Moment sns) {
        if (presenter.getView()!=null) {
            presenter.getView().onMomentChanged(result, source, sns);
        }
    }
}
