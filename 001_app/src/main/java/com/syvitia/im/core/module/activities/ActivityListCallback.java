/*
 * Handles an activity-list server response. On success with a positive count, it can first wipe
 * the stored activities. It then copies each returned entry into a local record and saves them all
 * in one transaction. Whether anything was stored or not, it passes the response on to the parent
 * class's handling.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.android.im.core.model.SimpleUserActivityInfo;
import com.syvitia.android.im.core.response.GetUserActivityListResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import java.util.ArrayList;
import java.util.List;

public final class ActivityListCallback extends IdentityCallback {
    final ActivitiesModule module;
    /**
     * When true, stored activities are deleted before the new page is saved, so the table holds
     * only this response's items.
     */
    final boolean clearExisting;

    public ActivityListCallback(ActivitiesModule result, ResultCallback callback, boolean clearExisting) {
        super(callback);
        module = result;
        this.clearExisting = clearExisting;
    }

    @Override
    public final void onResponse(int errCode, String errMsg, int responseCmdId, Object data) {
        GetUserActivityListResponse resp = (GetUserActivityListResponse) data;
        // A failed call or a zero count skips both the clear and the save, so an empty response
        // never wipes existing rows.
        if (errCode == 0 && resp.iCount > 0) {
            if (clearExisting) {
                module.clearMyActivities();
            }

            List<MyActivitiesInfo> items = new ArrayList<>();
            for (SimpleUserActivityInfo mc : resp.ptActivityInfoList) {
                MyActivitiesInfo item = new MyActivitiesInfo();
                item.setIActivityStatus(mc.iActivityStatus);
                item.setIBeginTime(mc.iBeginTime);
                item.setIChatRoomId(mc.iChatRoomId);
                item.setIGroupId(mc.iGroupId);
                // The server's user status is cast down to int to match the stored field.
                item.setIUserStatus((int) mc.iUserStatus);
                item.setLlActivityId(mc.llActivityId);
                item.setTTopic(mc.tTopic.pcBuff);
                items.add(item);
            }
            // insertOrReplace keeps one row per key, so an entry that comes back again replaces
            // its earlier row instead of adding a second one.
            module.core.getSystemModule().sysModule.getDaoSet().myActivitiesInfoDao.insertOrReplaceInTx(items);
        }
        // Runs after the save, so whatever the parent forwards to sees the rows already written.
        super.onResponse(errCode, errMsg, responseCmdId, resp);
    }
}
