/*
 * Passes every result code, 0 included, to TopGamerPresenter's listener as onLatestError and
 * ignores the result object; nothing is sent when the listener is null.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class LatestErrorCallback extends ResultCallback {
    final TopGamerPresenter presenter;

    public LatestErrorCallback(TopGamerPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object result) {
        if (presenter.listener != null) {
            presenter.listener.onLatestError(errCode);
        }
    }
}
