/*
 * Tells the RewardPresenter's listener a refresh finished, only when the error code is zero and a
 * listener is set. Failures and the response data are ignored.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/** 刷新 */
public final class RewardRefreshCallback extends ResultCallback {

    final RewardPresenter presenter;

    public RewardRefreshCallback(RewardPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        if (presenter.listener != null && errCode == 0) {
            presenter.listener.onRefresh();
        }
    }
}
