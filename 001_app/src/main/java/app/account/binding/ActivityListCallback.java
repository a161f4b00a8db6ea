/*
 * Turns a user activity list response into MyActivitiesInfo records for ActivityListPresenter's
 * view. On success it first records the new current activity id on the presenter, then copies each
 * entry field by field and hands the whole list to onActivitiesLoaded. Any non-zero code goes to
 * onActivitiesError instead.
 */
package app.account.binding;

import com.syvitia.android.im.core.model.SimpleUserActivityInfo;
import com.syvitia.android.im.core.response.GetUserActivityListResponse;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class ActivityListCallback extends CacheHolder<GetUserActivityListResponse> {
    private final ActivityListPresenter presenter;

    public ActivityListCallback(ActivityListPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    /**
     * Only errCode 0 counts as success, and the response is read only on that branch.
     */
    @Override
    public void onEvent2(int errCode, GetUserActivityListResponse response) {
        if (errCode == 0) {
            // This is stored before the view is called, so getCurrentActivityId already reflects
            // this response when the view reacts.
            presenter.currentActivityId = response.llNewCurActivityId;

            List<MyActivitiesInfo> activityList = new ArrayList<>();

            for (SimpleUserActivityInfo activityInfo : response.ptActivityInfoList) {
                MyActivitiesInfo myActivitiesInfo = new MyActivitiesInfo();
                myActivitiesInfo.setIActivityStatus(activityInfo.iActivityStatus);
                myActivitiesInfo.setIBeginTime(activityInfo.iBeginTime);
                myActivitiesInfo.setIChatRoomId(activityInfo.iChatRoomId);
                myActivitiesInfo.setIGroupId(activityInfo.iGroupId);
                // The user status is narrowed with an int cast to fit the setter.
                myActivitiesInfo.setIUserStatus((int) activityInfo.iUserStatus);
                myActivitiesInfo.setLlActivityId(activityInfo.llActivityId);
                myActivitiesInfo.setTTopic(activityInfo.tTopic.pcBuff);
                activityList.add(myActivitiesInfo);
            }
            presenter.view.onActivitiesLoaded(activityList);
        } else {
            presenter.view.onActivitiesError(errCode);
        }
    }
}
