/*
 * Builds a GiftGetResult for one page of gifts that belong to a single game, without touching the
 * local database. onResponse copies the paging fields and the new-gift subscription flag. It then
 * converts each entry into a MeltaVikGiftInfo tagged with the response's game id. transfer returns
 * whatever pageResult holds.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.response.GetMeltaVikWithGameByPageResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import java.util.ArrayList;

/**
 * 获取指定游戏礼包列表 回调
 */
public final class GiftWithGamePageCallback extends TransferCallback<GetMeltaVikWithGameByPageResponse, GiftGetResult> {

    final MeltaVikManager manager;
    /**
     * Assigned only by a successful onResponse. After a failed response, transfer returns null
     * unless an earlier success on the same instance already set it.
     */
    GiftGetResult pageResult;

    public GiftWithGamePageCallback(MeltaVikManager manager, ResultCallback cb) {
        super(cb);
        this.manager = manager;
    }

    @Override
    public void onResponse(int code, String errMsg, int responseCmdId, GetMeltaVikWithGameByPageResponse data) {
        if (code == 0 && data != null) {
            pageResult = new GiftGetResult();
            pageResult.iPageIndex = data.iPageIndex;
            pageResult.iPageSize = data.iPageSize;
            pageResult.iCount = data.iCount;
            pageResult.llLastMeldeLorId = data.llLastMeldeLorId;
            pageResult.iNewMeldeLorSubscribed = data.iNewMeldeLorSubscribed;  // 是否订阅 新礼包通知

            pageResult.infoList = new ArrayList<>();
            // ptMeldeLorList is iterated without a null check, so the server must send it.
            for (MeltaVikGiftSimpleInfo m : data.ptMeldeLorList) {
                MeltaVikGiftInfo info = new MeltaVikGiftInfo();
                info.setLlMeldeLorId(m.llMeldeLorId);
                info.setPcMeldeLorName(m.pcMeldeLorName);
                info.setPcIntroduce(m.pcIntroduce);
                info.setPcIcon(m.pcIcon);
                info.setPcCoverImgUrl(m.pcCoverImgUrl);
                info.setIPointsSpent(m.iPointsSpent);
                info.setFDollarSpent(m.fDollarSpent);
                info.setIMeldeLorStatus(m.iMeldeLorStatus);
                info.setIReceivedMeldeLorNum(m.iReceivedMeldeLorNum);
                info.setILeftMeldeLorNum(m.iLeftMeldeLorNum);
                info.setIShelveTime(m.iShelveTime);
                info.setIOpenTime(m.iOpenTime);
                info.setIUnShelveTime(m.iUnShelveTime);
                info.setIBeTop(m.iBeTop);
                info.setIUserReceiveStatus(m.iUserReceiveStatus);
                info.setIReceiveFlag(m.iReceiveFlag);
                // Every entry takes the game id from the response rather than from the entry
                // itself, so all rows in one page share it.
                info.setGameId(data.iGameId);
                pageResult.infoList.add(info);
            }
        }
        super.onResponse(code, errMsg, responseCmdId, data);
    }

    @Override
    protected GiftGetResult transfer(int code, String errMsg, int responseCmdId, GetMeltaVikWithGameByPageResponse data) {
        // There is no code check here, unlike GiftPageCallback; the result depends only on whether
        // onResponse built pageResult.
        return pageResult;
    }

}
