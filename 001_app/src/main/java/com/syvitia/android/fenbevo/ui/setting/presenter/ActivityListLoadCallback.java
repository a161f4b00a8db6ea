/*
 * Turns a user-activity-list response into app-side activity records and hands them to the owning
 * ActivityListPresenter's listener. On success it stores the server's new current activity id on
 * the presenter. It then copies each SimpleUserActivityInfo field by field into a fresh
 * MyActivitiesInfo, keeping the response order, and reports the list. Any nonzero error code goes
 * to the same listener instead.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.model.SimpleUserActivityInfo;
import com.syvitia.android.im.core.response.GetUserActivityListResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.ArrayList;

public final class ActivityListLoadCallback extends ResultCallback {

    final ActivityListPresenter presenter;

    public ActivityListLoadCallback(ActivityListPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {

        GetUserActivityListResponse rsp = (GetUserActivityListResponse) data;
        if (errCode == 0) {
            // Set before the listener is called, so code inside onActivitiesLoaded that reads
            // presenter.currentActivityId already sees the new value.
            presenter.currentActivityId = rsp.llNewCurActivityId;
            ArrayList<MyActivitiesInfo> arr = new ArrayList<>();
            for (SimpleUserActivityInfo info : rsp.ptActivityInfoList) {
                MyActivitiesInfo myInfo = new MyActivitiesInfo();
                myInfo.setIActivityStatus(info.iActivityStatus);
                myInfo.setIBeginTime(info.iBeginTime);
                myInfo.setIChatRoomId(info.iChatRoomId);
                myInfo.setIGroupId(info.iGroupId);
                // The user status is narrowed to int here; the other fields are passed on as they
                // come.
                myInfo.setIUserStatus((int) info.iUserStatus);
                myInfo.setLlActivityId(info.llActivityId);
                myInfo.setTTopic(info.tTopic.pcBuff);
                arr.add(myInfo);
            }
            presenter.listener.onActivitiesLoaded(arr);
        } else {
            presenter.listener.onActivitiesError(errCode);
        }
    }
}
