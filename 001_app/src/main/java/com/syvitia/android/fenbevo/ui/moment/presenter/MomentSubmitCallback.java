/*
 * Takes the prepared-moment result from MomentPublisher, clears the presenter's isLoading flag and
 * forwards every argument unchanged to the view's onMediaLoaded. The flag is cleared before the
 * view check, so it resets even when no view is attached.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.dao.model.MomentMedia;

import java.util.List;

public final class MomentSubmitCallback implements MomentPublisher.SubmitCallback {
    final MomentPresenter presenter;

    public MomentSubmitCallback(MomentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMomentPrepared(boolean ok, boolean islast, String err,
                                 List<MomentMedia> serviceMessages, String isFromCache) {
        presenter.isLoading = false;
        if (presenter.view == null) {
            return;
        }
        presenter.view.onMediaLoaded(ok, islast, err, serviceMessages, isFromCache);
    }
}
