/*
 * Handles the result of receiving a gift code. On success, it looks up the cached gift by id, and
 * when the receive status is 0, it inserts a my-gift row built from the cached gift plus the
 * reward code and game ids in the response. transfer reports iReceiveStatus to the caller, or 0
 * when the code is nonzero or data is missing.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.ReceiveMeltaVikGiftResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.syvitia.util2.LogUtils;

/**
 * 领取 礼品码 回调
 */
public final class ReceiveGiftCallback extends TransferCallback<ReceiveMeltaVikGiftResponse, Long> {

    final MeltaVikManager manager;

    public ReceiveGiftCallback(MeltaVikManager manager, ResultCallback cb) {
        super(cb);
        this.manager = manager;
    }

    @Override
    protected Long transfer(int code, String errMsg, int responseCmdId, ReceiveMeltaVikGiftResponse data) {
        if (code == 0 && data != null) {
            return data.iReceiveStatus;
        }
        // Failures also map to 0, the same value that onResponse takes as a completed receive.
        return 0L;
    }

    @Override
    public void onResponse(int code, String errMsg, int responseCmdId, ReceiveMeltaVikGiftResponse data) {
        if (code == 0 && data != null) {
            MeltaVikGiftInfo info = manager.findGiftById(data.llMeldeLorId);
            // The gift must already be in the local table, for example from a page load or
            // loadMeldeLorProfile; if it is not, only an error is logged and no row is written.
            if (info == null) {
                LogUtils.errorLink("error receive gift");
            } else if (data.iReceiveStatus == 0) {
                // 插入
                MyMeltaVikGift giftInfo = new MyMeltaVikGift();
                giftInfo.setLlMeldeLorId(info.getLlMeldeLorId());
                // The local clock in seconds stands in as the receive time. A later first page in
                // GiftRecordCallback replaces this row with the server's record.
                giftInfo.setIReceiveTime(System.currentTimeMillis() / 1000);
                giftInfo.setPcMeldeLorName(info.getPcMeldeLorName());
                giftInfo.setPcIntroduce(info.getPcIntroduce());
                giftInfo.setPcIcon(info.getPcIcon());
                giftInfo.setTGiftContent(data.tGiftContent.pcRewordCode);
                giftInfo.setPcExchangeAddr(info.getPcExchangeAddr());
                giftInfo.setIPointsSpent(info.getIPointsSpent());
                giftInfo.setGameBelongId(String.valueOf(data.iGameBelongId));
                giftInfo.setGameSubId(data.pcGamePkgId);

                manager.core.getSystemModule().sysModule.getDaoSet().myMeltaVikGiftDao.insertOrReplace(giftInfo);
            }
        }
        super.onResponse(code, errMsg, responseCmdId, data);
    }

}
