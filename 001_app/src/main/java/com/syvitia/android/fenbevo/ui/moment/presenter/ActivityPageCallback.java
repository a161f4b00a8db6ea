/*
 * Passes the result of an activity moment page request to the presenter's view, unless the view
 * has been detached. The result's success flag chooses between the success and failure view calls,
 * and both calls receive the activity id, the total count and the refresh flag.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.sns.model.SnsActivityPageResult;

public final class ActivityPageCallback extends ResultCallback {
    final MomentPresenter presenter;

    public ActivityPageCallback(MomentPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errType, Object dataObject) {
        // errType is never read here, so the outcome depends only on res.isSuccess.
        SnsActivityPageResult res = (SnsActivityPageResult) dataObject;
        if (presenter.view == null) {
            return;
        }
        if (res.isSuccess) {
            presenter.view.onActivityMoments(res.activityId, res.strMaxId, res.iTotalCount,
                    res.isRefresh, res.isAllData);
        } else {
            presenter.view.onActivityMomentsFailed(res.iCode, res.activityId, res.iTotalCount, res.isRefresh);
        }
    }
}
