/*
 * Collects the remaining-gift array from a check-gift response and hands it on as the callback
 * result. On a zero code with data, onResponse copies ptLeftGiftList into infoList and then passes
 * control to the base onResponse. transfer returns infoList as it stands, so a failed response
 * gives an empty list rather than null.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.response.CheckMeltaVikGiftResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 检查礼包 回调
 */
public final class CheckGiftCallback extends TransferCallback<CheckMeltaVikGiftResponse, ArrayList<GiftInfo>> {

    final MeltaVikManager manager;
    ArrayList<GiftInfo> infoList = new ArrayList<>();

    public CheckGiftCallback(MeltaVikManager manager, ResultCallback cb) {
        super(cb);
        this.manager = manager;
    }

    @Override
    protected ArrayList<GiftInfo> transfer(int code, String errMsg, int responseCmdId, CheckMeltaVikGiftResponse data) {
        return infoList;
    }

    @Override
    public void onResponse(int code, String errMsg, int responseCmdId, CheckMeltaVikGiftResponse data) {
        if (code == 0 && data != null) {
            infoList.addAll(Arrays.asList(data.ptLeftGiftList));
        }
        super.onResponse(code, errMsg, responseCmdId, data);
    }

}
