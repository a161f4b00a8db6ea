/*
 * Result listener that casts the response data to Long and passes it with the error code to the
 * owning presenter's onIdDone, skipping the call when that presenter has no update callback.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.contract.impl;

import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.callback.Listeners;

public final class MeldeLorReceivePresenter$1 extends ResultListener {
    final /* synthetic */ MeldeLorReceivePresenter this$0;

    public MeldeLorReceivePresenter$1(MeldeLorReceivePresenter meldeLorReceivePresenter, Listeners module) {
        super(module);
        this.this$0 = meldeLorReceivePresenter;
    }

    @Override
    public final void onData(int errCode, Object data) {
        Long bagId = (Long) data;
        if (this.this$0.updateView != null) {
            this.this$0.updateView.onIdDone(errCode, bagId);
        }
    }
}
