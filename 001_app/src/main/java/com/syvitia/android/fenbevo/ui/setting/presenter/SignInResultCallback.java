/*
 * Forwards the reply to a sign-in request to the SignInPresenter's listener as onSignIn, along
 * with the error code. This class does not branch on the code, so success and failure both reach
 * onSignIn and the listener tells them apart.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.response.DailySignInResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * 我要签到
 */
public final class SignInResultCallback extends ResultCallback {

    final SignInPresenter presenter;

    public SignInResultCallback(SignInPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        DailySignInResponse rsp = (DailySignInResponse) data;
        if (presenter.listener != null) {
            presenter.listener.onSignIn(errCode, rsp);
        }
    }
}
