/*
 * Forwards the result of an activity page request to the QueryCallback held by a
 * MomentListPresenter. The presenter's callback is read only when the result arrives, so a
 * callback cleared in the meantime causes the result to be dropped.
 */
package app.feed.askobject;

import com.syvitia.im.core.module.sns.model.SnsActivityPageResult;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ActivityPageCallback extends CacheHolder<SnsActivityPageResult> {
    public final MomentListPresenter presenter;

    public ActivityPageCallback(MomentListPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, SnsActivityPageResult errorMsg) {
        if (presenter.callback == null) {
            return;
        }
        // Success passes the max id, total, refresh and all-data flags. Failure passes the
        // result's own code instead of the max id and all-data flag.
        if (errorMsg.isSuccess) {
            presenter.callback.onQueryResultWithFlags(
                    errorMsg.activityId,
                    errorMsg.strMaxId,
                    errorMsg.iTotalCount,
                    errorMsg.isRefresh,
                    errorMsg.isAllData
            );
        } else {
            presenter.callback.onQueryResult(errorMsg.iCode,
                    errorMsg.activityId,
                    errorMsg.iTotalCount,
                    errorMsg.isRefresh);
        }
    }
}
