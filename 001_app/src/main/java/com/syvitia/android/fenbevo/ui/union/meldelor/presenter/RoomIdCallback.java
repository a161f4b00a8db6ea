/*
 * Forwards a room-id result to the presenter's UpdateView after casting data to Long, and does
 * nothing when the presenter was built for the receive screen.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class RoomIdCallback extends ResultCallback {
    final MeldeLorReceivePresenter presenter;

    public RoomIdCallback(MeldeLorReceivePresenter meldeLorReceivePresenter, ApiRecycler recycler) {
        super(recycler);
        presenter = meldeLorReceivePresenter;
    }

    @Override
    public final void onResult(int errCode, Object data) {
        // A null data value gives a null roomId, which is passed through unchanged.
        Long roomId = (Long) data;
        if (presenter.updateView != null) {
            presenter.updateView.onRoomIdResult(errCode, roomId);
        }
    }
}
