/*
 * Forwards a daily sign-in info reply, with its error code, to the SignInPresenter's listener
 * whatever that code is. The response goes through even on failure, so the listener decides from
 * errCode whether to use it.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.response.GetDailySignInResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/** 签到信息 */

public final class SignInInfoCallback extends ResultCallback {

    final SignInPresenter presenter;

    public SignInInfoCallback(SignInPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        GetDailySignInResponse rsp = (GetDailySignInResponse) data;
        if (presenter.listener != null) {
            presenter.listener.onSignInInfo(errCode, rsp);
        }
    }
}
