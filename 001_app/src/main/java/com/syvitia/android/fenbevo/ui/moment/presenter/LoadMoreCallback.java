/*
 * Reports the end of a load-more request to the presenter's view: onPageCancel with the error when
 * errType is non-zero, onLoadMoreEnd when it is 0. The payload is ignored, and nothing is called
 * while no view is attached.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class LoadMoreCallback extends ResultCallback {
    final MomentPresenter presenter;

    public LoadMoreCallback(MomentPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errType, Object dataObject) {
        if (errType != 0) {
            if (presenter.view == null) {
                return;
            }
            presenter.view.onPageCancel(errType);
        } else {
            // The success path calls the view only while a view is set.
            if (presenter.view != null) {
                presenter.view.onLoadMoreEnd();
            }
        }
    }
}
