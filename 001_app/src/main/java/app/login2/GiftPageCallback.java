/*
 * Turns one page of a paged gift listing into a GiftGetResult, mirrors the page's gifts into the
 * local gift table and updates the manager's stored state. Page 0 counts as a refresh: the table
 * is wiped first and the result is handed to the manager, while later pages only add rows.
 * transform returns the result built in onResponse, or null when the request failed.
 */
package app.login2;

import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.response.GetMeltaVikByPageResponse;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;

public class GiftPageCallback extends AbstractResultCallback<GetMeltaVikByPageResponse, GiftGetResult> {

    public final MeltaVikManager manager;

    public GiftPageCallback(MeltaVikManager manager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.manager = manager;
    }

    public GiftGetResult result;

    @Override
    public void onResponse(int requestId, String tag, int dataType, GetMeltaVikByPageResponse data) {
        if (requestId == 0 && data != null) {
            manager.saveServerTime(data.iSysTime);
            result = new GiftGetResult();
            // Example: iPageIndex 0 deletes every cached gift row before this page is saved, so
            // the table holds only this page's gifts; iPageIndex 2 keeps the rows from earlier
            // pages and appends its own.
            if (data.iPageIndex == 0) {
                MeltaVikManager.getSessionCore(manager).getDbModule().getDaoSession().getMeltaVikGiftInfoDao().deleteAll();
                result.isRefresh = true;
            } else {
                result.isRefresh = false;
            }
            result.infoList = new ArrayList<>();
            for (MeltaVikGiftSimpleInfo info : data.ptMeldeLorList) {
                result.infoList.add(MeltaVikManager.simpleToGiftInfo(manager, info));
            }
            result.topList = new ArrayList<>();
            for (MeltaVikGiftSimpleInfo info : data.ptBannerMeldeLorList) {
                result.topList.add(MeltaVikManager.simpleToGiftInfo(manager, info));
            }
            result.llLastMeldeLorId = data.llLastMeldeLorId;
            result.iCount = data.iCount;
            result.iPageIndex = data.iPageIndex;
            result.iPageSize = data.iPageSize;
            // Only infoList is written to the table; the banner entries in topList live in the
            // result alone.
            MeltaVikManager.getGiftCore(manager).getDbModule().getDaoSession().getMeltaVikGiftInfoDao().saveInTx(result.infoList);
            if (result.isRefresh) {
                MeltaVikManager.setGiftResult(manager, result);
            }
            // Sets the manager's new-gift count to -1 on every successful page, not only on a
            // refresh.
            manager.setNewCount(-1);
            manager.saveLongPref(MeltaVikManager.lastShelveTimeKey, data.iLastShelveTime);
        }
        super.onResponse(requestId, tag, dataType, data);
    }

    @Override
    public GiftGetResult transform(int requestId, String tag, int dataType, GetMeltaVikByPageResponse data) {
        if (requestId == 0 && data != null) {
            return result;
        }
        return null;
    }

}
