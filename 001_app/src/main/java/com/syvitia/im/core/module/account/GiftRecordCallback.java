/*
 * Stores a page of the user's received-gift records in the my-gift table and passes the raw
 * response on. onResponse converts each record to a MyMeltaVikGift row, reduces the gift content
 * to its reward code, turns the game id into a string, and writes the page in one transaction.
 * transfer returns the response unchanged on a zero code and null otherwise.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.model.MeltaVikReceiveRecord;
import com.syvitia.android.im.core.response.GetUserMeltaVikRecordResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import java.util.ArrayList;

/**
 * 我的礼品码 回调
 */
public final class GiftRecordCallback extends TransferCallback<GetUserMeltaVikRecordResponse, GetUserMeltaVikRecordResponse> {

    final MeltaVikManager manager;
    /**
     * Compared with "0" as a string; only that exact text triggers the table clear, so "00" would
     * not.
     */
    final String pageIndex;

    public GiftRecordCallback(MeltaVikManager manager, ResultCallback cb, String pageIndex) {
        super(cb);
        this.manager = manager;
        this.pageIndex = pageIndex;
    }

    @Override
    protected GetUserMeltaVikRecordResponse transfer(int code, String errMsg, int responseCmdId, GetUserMeltaVikRecordResponse data) {
        if (code != 0) {
            return null;
        }
        return data;
    }

    @Override
    public void onResponse(int code, String errMsg, int responseCmdId, GetUserMeltaVikRecordResponse data) {
        if (code == 0 && data != null) {
            // The first page clears the my-gift table, so the server's records replace local ones.
            // This includes rows added by ReceiveGiftCallback or loadMeldeLorProfile.
            if (pageIndex.equals("0")) {
                manager.core.getSystemModule().sysModule.getDaoSet().myMeltaVikGiftDao.deleteAll();
            }
            ArrayList<MyMeltaVikGift> list = new ArrayList<>();
            for (MeltaVikReceiveRecord r : data.ptRecordList) {
                MyMeltaVikGift info = new MyMeltaVikGift();
                info.setLlMeldeLorId(r.llMeldeLorId);
                info.setIReceiveTime(r.iReceiveTime);
                info.setPcMeldeLorName(r.pcMeldeLorName);
                info.setPcIntroduce(r.pcIntroduce);
                info.setPcIcon(r.pcIcon);
                // Only pcRewordCode is kept from tGiftContent, which every record must carry,
                // since it is read without a null check.
                info.setTGiftContent(r.tGiftContent.pcRewordCode);
                info.setPcExchangeAddr(r.pcExchangeAddr);
                info.setIPointsSpent(r.iPointsSpent);
                // The numeric game id is stored as text, the same way ReceiveGiftCallback and
                // loadMeldeLorProfile fill this field.
                info.setGameBelongId(String.valueOf(r.iGameBelongId));
                info.setGameSubId(r.pcGamePkgId);
                list.add(info);
            }
            manager.core.getSystemModule().sysModule.getDaoSet().myMeltaVikGiftDao.insertOrReplaceInTx(list);
        }
        super.onResponse(code, errMsg, responseCmdId, data);
    }

}
