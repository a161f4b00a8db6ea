/*
 * Listens for SNS moment events, relaying flag changes to the view's onMomentSaved and added
 * moments to onMomentUpdated on a GameProfilePresenter2 view.
 */
package app.game.profile;

import com.syvitia.im.core.dao.model.Moment;

import app.listener.sns.SnsListenerImpl;

public class MomentEventForwarder extends SnsListenerImpl {
    public final GameProfilePresenter2 presenter;

    public MomentEventForwarder(GameProfilePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSnsMomentFlagged(Moment m, boolean modifyLiked, boolean modifyCommented) {
        // Each handler drops its event when no view is attached at that moment.
        if (GameProfilePresenter2.getView(presenter) != null) {
            GameProfilePresenter2.getView(presenter).onMomentSaved(m, modifyLiked, modifyCommented);
        }
    }

    @Override
    public void onSnsMomentAdded(int retCode, String period, Moment m) {
        if (GameProfilePresenter2.getView(presenter) != null) {
            GameProfilePresenter2.getView(presenter).onMomentUpdated(retCode, period, m);
        }
    }
}
