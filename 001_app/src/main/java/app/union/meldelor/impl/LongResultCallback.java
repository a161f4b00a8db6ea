/*
 * Forwards the code and result of a send-to-member-list request, started by sendMeldeLorToList, to
 * the presenter's ActionCallback as onLongResult without changing either value.
 */
package app.union.meldelor.impl;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class LongResultCallback extends CacheHolder<Long> {
    public final MeldeLorReceivePresenter presenter;

    public LongResultCallback(MeldeLorReceivePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Long result) {
        // A presenter built with a ReceiveListener has no ActionCallback, so the result is dropped
        // in that case.
        if (MeldeLorReceivePresenter.getActionCallback(presenter) != null) {
            MeldeLorReceivePresenter.getActionCallback(presenter).onLongResult(code, result);
        }

    }
}
