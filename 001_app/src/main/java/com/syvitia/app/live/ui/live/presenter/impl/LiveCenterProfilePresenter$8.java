package com.syvitia.app.live.ui.live.presenter.impl;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.livecore.LiveApiCallBack;

/**
 * Result of a report request: success shows the report-succeeded toast, and any other code goes to
 * the live error toast with the server's description.
 */
public final class LiveCenterProfilePresenter$8 extends LiveApiCallBack {
    final LiveCenterProfilePresenter    this$0;

    public LiveCenterProfilePresenter$8(final LiveCenterProfilePresenter liveCenterProfilePresenter, final ApiRecycler apiRecycler) {
        this.this$0 = liveCenterProfilePresenter;
        super(apiRecycler);
    }

    @Override
    public final void onResult(final int n, final String s, final Object o) {
        if (n == 0) {
            ToastUtil.showToast(R.string.profile_msg_report_succ);
        } else {
            LiveErrorHelper.showErrorToast(n, s);
        }
    }
}
