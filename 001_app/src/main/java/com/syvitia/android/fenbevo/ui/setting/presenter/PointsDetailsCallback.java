/*
 * Delivers the points-detail list to the PointsPresenter's listener. PointsPresenter.loadPoints
 * sends the request this callback answers, and only after the totals have loaded.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.model.UserScoreItem;
import com.syvitia.android.im.core.response.GetUserPointsDetailsResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.ArrayList;
import java.util.Arrays;

final class PointsDetailsCallback extends ResultCallback {

    final PointsPresenter presenter;

    PointsDetailsCallback(PointsPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        GetUserPointsDetailsResponse rsp = (GetUserPointsDetailsResponse) data;
        // Only error code zero is handled; a failure is dropped without any call to onPointsError.
        if (errCode == 0) {
            UserScoreItem[] MomentPtArr = rsp.ptList;
            // Copies the ptList array into a mutable ArrayList, keeping the server's order.
            ArrayList<UserScoreItem> revList = new ArrayList<>(Arrays.asList(MomentPtArr));
            presenter.listener.onPointsDetails(revList);
        }
    }
}
