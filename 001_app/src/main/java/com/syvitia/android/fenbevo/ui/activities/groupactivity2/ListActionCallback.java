/*
 * Result callback for list actions that passes the result code on to the presenter's view as
 * onListActionFailed, whatever that code is.
 */
package com.syvitia.android.fenbevo.ui.activities.groupactivity2;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class ListActionCallback extends ResultCallback {

    final GroupActivityListPresenter presenter;

    public ListActionCallback(GroupActivityListPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int result, Object data) {
        // Reads the presenter's package-private view and skips the call when it is null.
        if (presenter.view != null) {
            presenter.view.onListActionFailed(result);
        }
    }
}
