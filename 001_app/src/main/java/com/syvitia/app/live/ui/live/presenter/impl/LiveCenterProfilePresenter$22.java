package com.syvitia.app.live.ui.live.presenter.impl;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * Result of a mute request: on success the Boolean result is passed to the view, if it is still
 * attached; failures toast by error code only.
 */
public final class LiveCenterProfilePresenter$22 extends ResultCallback {
    final LiveCenterProfilePresenter  this$0;

    public LiveCenterProfilePresenter$22(final LiveCenterProfilePresenter liveCenterProfilePresenter, final ApiRecycler apiRecycler) {
        this.this$0 = liveCenterProfilePresenter;
        super(apiRecycler);
    }

    @Override
    public final void onResult(final int n, final Object o) {
        final Boolean b = (Boolean)o;
        if (n == 0) {
            if (this.this$0.mView != null) {
                this.this$0.mView.onMuteChanged(b);
            }
        }
        else {
            ErrorMessages.showErrorToast(n);
        }
    }
}
