/*
 * Passes the loaded top moments to the view when the request succeeds.
 */
package app.sns.detail.presenter;

import com.syvitia.im.core.dao.model.Moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class MomentListCallback extends CacheHolder<List<Moment>> {
    private final SnsDetailPresenter presenter;

    public MomentListCallback(SnsDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, List<Moment> info) {
        // On a nonzero code nothing happens.
        if (code == 0) {
            if (SnsDetailPresenter.getView(presenter) != null) {
                // The list is passed as received, even if it is null.
                SnsDetailPresenter.getView(presenter).onTopMomentsLoaded(info);
            }
        }
    }
}
