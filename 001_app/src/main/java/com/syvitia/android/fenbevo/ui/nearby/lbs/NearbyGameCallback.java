/*
 * Forwards the result code of a finished request to the nearby presenter's view as a game error,
 * ignoring the result data, and does nothing when the presenter has no view.
 */
package com.syvitia.android.fenbevo.ui.nearby.lbs;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class NearbyGameCallback extends ResultCallback {
    final NearbyPresenter presenter;

    public NearbyGameCallback(NearbyPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int code, Object data) {
        if (presenter.view != null) {
            presenter.view.onGameError(code);
        }
    }
}
