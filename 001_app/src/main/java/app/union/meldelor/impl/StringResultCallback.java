/*
 * Relays the code and string result of the request sent by sendMeldeLor to the presenter's
 * ActionCallback.
 */
package app.union.meldelor.impl;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Passes sendMeldeLor results to ActionCallback.onStringResult.
 */
public class StringResultCallback extends CacheHolder<String> {
    public final MeldeLorReceivePresenter presenter;

    public StringResultCallback(MeldeLorReceivePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, String result) {
        // Nothing happens when the presenter was built with a ReceiveListener, since
        // actionCallback is then null.
        if (MeldeLorReceivePresenter.getActionCallback(presenter) != null) {
            MeldeLorReceivePresenter.getActionCallback(presenter).onStringResult(code, result);
        }

    }
}
