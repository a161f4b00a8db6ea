package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.NewMeldeLorSubscribeResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

/**
 * 新礼包订阅状态 回调
 */
public final class NewGiftSubscribeCallback extends TransferCallback<NewMeldeLorSubscribeResponse, Boolean> {

    final MeltaVikManager manager;

    public NewGiftSubscribeCallback(MeltaVikManager manager, ResultCallback cb) {
        super(cb);
        this.manager = manager;
    }

    /**
     * True only when iNewMeldeLorSubscribe is 1; null data or any other value gives false. The code
     * argument is not checked.
     */
    @Override
    protected Boolean transfer(int code, String errMsg, int responseCmdId, NewMeldeLorSubscribeResponse data) {
        if (data == null) {
            return false;
        }
        if (data.iNewMeldeLorSubscribe == 1) {
            return true;
        } else {
            return false;
        }
    }
}
