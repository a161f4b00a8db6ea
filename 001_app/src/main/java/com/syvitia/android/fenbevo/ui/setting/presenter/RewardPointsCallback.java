/*
 * Passes a successful user-points reply straight to the RewardPresenter's listener as
 * onUserPoints. A nonzero error code is ignored, so this path never produces an error callback.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/** 积分 */

public final class RewardPointsCallback extends ResultCallback {

    final RewardPresenter presenter;

    public RewardPointsCallback(RewardPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        GetUserPointsResponse rsp = (GetUserPointsResponse) data;
        if (errCode == 0) {
            presenter.listener.onUserPoints(rsp);
        }
    }
}
