/*
 * Maps the result of the update-flag request sent by updateMeldeLor to the presenter's
 * ReceiveListener, deciding on the code alone.
 */
package app.union.meldelor.impl;

import com.syvitia.android.im.core.response.UpdateMeldeLorResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Reports updateMeldeLor outcomes to the ReceiveListener.
 */
public class UpdateMeldeLorCallback extends CacheHolder<UpdateMeldeLorResponse> {
    public final MeldeLorReceivePresenter presenter;

    public UpdateMeldeLorCallback(MeldeLorReceivePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, UpdateMeldeLorResponse data) {
        // The response body is not read; any nonzero code gives onUpdateFailed and code 0 gives
        // onUpdated, once per result.
        if (code != 0) {
            presenter.receiveListener.onUpdateFailed(code);
            return;
        }
        presenter.receiveListener.onUpdated();
    }
}
