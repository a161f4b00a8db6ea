/*
 * Completes the search request sent by MeldeLorDetailPresenter.fetchRoomInfo: code 0 starts
 * loading history, and any other code shows a short toast with the text ErrorMessages gives for
 * that code.
 */
package app.union.meldelor.impl;

import android.text.TextUtils;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;

/**
 * Handles the completion of the request made in MeldeLorDetailPresenter.fetchRoomInfo.
 */
public class RoomJoinCallback extends CacheHolder<Long> {
    public final MeldeLorDetailPresenter presenter;

    public RoomJoinCallback(MeldeLorDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Long roomId) {
        String msg = null;
        if (code == 0) {
            presenter.loadMeldeLorHistory();
        } else {
            msg = ErrorMessages.get(code);
        }
        // No toast on success, where msg stays null, or when the mapped text is empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }
}
