/*
 * Rolls back a charm send when the server reports failure. A nonzero result code decrements the
 * presenter's charm sequence counter and the room model's charm count, then shows an error toast;
 * a zero code does nothing.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class CharmSendCallback extends ResultCallback {
    final boolean flag;
    final LiveBottomPresenter presenter;

    CharmSendCallback(LiveBottomPresenter presenter, ApiRecycler apiRecycler, boolean _flag) {
        super(apiRecycler);
        this.presenter = presenter;
        this.flag = _flag;
    }

    @Override
    public final void onResult(int iCode, Object data) {
        if (iCode != 0) {
            // This reverses the post-increment of charmSequence done in setMicEnabled, so the next
            // send reuses the failed sequence number.
            presenter.charmSequence--;
            presenter.mLiveRoomModel.charms--;
            ToastUtil.showToast(R.string.live_scene_toast_errorcode3);
        }
    }
}
