/*
 * Turns one page of the all-gifts listing into a GiftGetResult and mirrors it into the local gift
 * table. On success, onResponse records the server clock and clears the table when the page index
 * is 0. It then converts the normal and pinned entries into MeltaVikGiftInfo rows and stores the
 * normal rows. A first page is kept as the manager's refreshResult, and the new-gift count and
 * last shelve time are reset. transfer then returns the built result, or null on a nonzero code or
 * missing data.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.response.GetMeltaVikByPageResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import java.util.ArrayList;

/**
 * 分页获取全部礼包 回调
 */
public final class GiftPageCallback extends TransferCallback<GetMeltaVikByPageResponse, GiftGetResult> {

    final MeltaVikManager manager;
    /**
     * Set only by a successful onResponse, before the base onResponse is called.
     */
    private GiftGetResult pageResult;

    public GiftPageCallback(MeltaVikManager manager, ResultCallback cb) {
        super(cb);
        this.manager = manager;
    }

    @Override
    protected GiftGetResult transfer(int code, String errMsg, int responseCmdId, GetMeltaVikByPageResponse data) {
        if (code != 0 || data == null) {
            return null;
        }
        return pageResult;
    }

    @Override
    public void onResponse(int code, String errMsg, int responseCmdId, GetMeltaVikByPageResponse data) {
        if (code == 0 && data != null) {
            // Saved before the rows are built, so any later toLocalTime call uses the clock from
            // this response.
            manager.saveServerTime(data.iSysTime);
            pageResult = new GiftGetResult();

            // Page index 0 marks a refresh: the cached table is emptied so gifts the server no
            // longer lists do not linger. Later pages only add or replace rows.
            if (data.iPageIndex == 0) {
                manager.core.getSystemModule().sysModule.getDaoSet().meltaVikGiftInfoDao.deleteAll();
                pageResult.isRefresh = true;
            } else {
                pageResult.isRefresh = false;
            }
            pageResult.infoList = new ArrayList<>();
            // ptMeldeLorList and ptBannerMeldeLorList are iterated without null checks, so the
            // server must send both arrays.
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
                pageResult.infoList.add(info);
            }

            // Pinned entries go only into topList; unlike infoList, they are not written to the
            // table below.
            pageResult.topList = new ArrayList<>();
            for (MeltaVikGiftSimpleInfo m : data.ptBannerMeldeLorList) {  // 置顶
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
                pageResult.topList.add(info);
            }

            pageResult.llLastMeldeLorId = data.llLastMeldeLorId;
            pageResult.iCount = data.iCount;
            pageResult.iPageIndex = data.iPageIndex;
            pageResult.iPageSize = data.iPageSize;

            // Only infoList is stored, and insertOrReplaceInTx writes the whole page in one
            // transaction.
            manager.core.getSystemModule().sysModule.getDaoSet().meltaVikGiftInfoDao.insertOrReplaceInTx(pageResult.infoList);
            if (pageResult.isRefresh) {
                // Only a first page becomes refreshResult, so the manager keeps the head of the
                // listing rather than whichever page was fetched last.
                manager.refreshResult = pageResult;
            }
            // Writes -1 as the stored new-gift count after every successful page.
            manager.resetNewCount(-1);
            // Stores the server's latest shelve time, which checkForNewGifts later reads and sends
            // as iLastShelveTime.
            manager.putLongPref(MeltaVikManager.lastShelveTimeKey, data.iLastShelveTime);
        }
        super.onResponse(code, errMsg, responseCmdId, data);
    }

}
