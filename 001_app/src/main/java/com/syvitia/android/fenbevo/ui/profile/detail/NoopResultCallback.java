/*
 * ResultCallback that discards its result, passed where only the request's side effect matters,
 * such as re-fetching the user's games after a toggle.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class NoopResultCallback extends ResultCallback {

    final GameListPresenter presenter;

    NoopResultCallback(GameListPresenter presenter, ApiRecycler apirecycler) {
        super(apirecycler);
        this.presenter = presenter;
    }
    public void onResult(int errCode, Object data) {
    }
}
