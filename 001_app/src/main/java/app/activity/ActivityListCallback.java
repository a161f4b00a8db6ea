/*
 * Handles the reply to an activity-list request. On success with a nonzero count, it first wipes
 * the stored activities if asked to. It then turns each returned activity into a database row and
 * writes all of them in one transaction. Last, it hands the reply to the base callback. Because
 * clearing comes before inserting, a first-page load replaces the cache instead of merging with
 * it.
 */
package app.activity;

import com.syvitia.android.im.core.model.SimpleUserActivityInfo;
import com.syvitia.android.im.core.response.GetUserActivityListResponse;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityListCallback extends IdentityResultCallback<GetUserActivityListResponse> {
    public final ActivityManager2 manager;
    public final boolean clearFirst;

    public ActivityListCallback(ActivityManager2 mgr, CacheHolder holder, boolean clearFirst) {
        super(holder);
        this.manager = mgr;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onResponse(int retCode, String retMsg, int reserve, GetUserActivityListResponse resp) {
        // A failed reply or a zero count leaves the stored rows alone, even when clearFirst is
        // set, so an empty page never empties the cache.
        if (retCode == 0 && resp.iCount > 0L) {
            if (clearFirst) {
                manager.clearActivities();
            }
            List<MyActivitiesInfo> list = new ArrayList<>();

            for (SimpleUserActivityInfo activity : resp.ptActivityInfoList) {
                MyActivitiesInfo dbInfo = new MyActivitiesInfo();
                dbInfo.setIActivityStatus(activity.iActivityStatus);
                dbInfo.setIBeginTime(activity.iBeginTime);
                dbInfo.setIChatRoomId(activity.iChatRoomId);
                dbInfo.setIGroupId(activity.iGroupId);
                // Cast to int because the row's setter takes the user status as an int.
                dbInfo.setIUserStatus((int) activity.iUserStatus);
                dbInfo.setLlActivityId(activity.llActivityId);
                dbInfo.setTTopic(activity.tTopic.pcBuff);
                list.add(dbInfo);
            }

            ActivityManager2.getImContext(manager).getAccountManager().getDaoSession().getMyActivitiesInfoDao().insertOrReplaceInTx(list);
        }

        // Runs for every reply, failed or not, and only after the rows are written, so the holder
        // never sees a success before storage is updated.
        super.onResponse(retCode, retMsg, reserve, resp);
    }
}
