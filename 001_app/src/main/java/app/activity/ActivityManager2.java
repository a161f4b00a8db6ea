/*
 * Reads, clears and refreshes the stored user activities through the account's DAO session. It
 * also sends the network request whose reply ActivityListCallback writes back into that same
 * table. loadRecentActivities and clearActivities work on the table directly, while
 * requestActivityList only sends the request and leaves storage to the callback.
 */
package app.activity;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetUserActivityListRequest;
import com.syvitia.android.im.core.response.GetUserActivityListResponse;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.resources.strings.ExtendedCoreFacade;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager2 extends CallbackPresenter {
    /**
     * Gives ActivityListCallback the host context, from which it reaches the DAO session used to
     * store the reply.
     */
    public static ExtendedCoreFacade getImContext(ActivityManager2 manager) {
        return manager.host;
    }

    public List<MyActivitiesInfo> loadRecentActivities() {
        List<MyActivitiesInfo> list = new ArrayList<>();

        QueryBuilder<MyActivitiesInfo> query = host.getAccountManager()
                .getDaoSession().getMyActivitiesInfoDao().queryBuilder();
        // Caps the read at 20 rows. No ordering is set, so the database decides which 20 come
        // back.
        query.limit(20);
        list = query.list();

        return list;
    }

    public void clearActivities() {
        host.getAccountManager()
                .getDaoSession()
                .getMyActivitiesInfoDao()
                .deleteAll();
    }

    /**
     * Returns whatever ApiManager.sendRequest returns. lastId and pageSize go into the request as
     * the current activity id and the page size. clearFirst goes to the callback, which uses it to
     * wipe the table before storing the reply.
     */
    public int requestActivityList(String username, String lastId, int pageSize, boolean clearFirst,
                                   CacheHolder<GetUserActivityListResponse> holder) {

        GetUserActivityListRequest serviceImp = new GetUserActivityListRequest();
        serviceImp.tUserName.pcBuff = username;
        serviceImp.llCurActivityId = lastId;
        serviceImp.iPageSize = pageSize;

        return ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserActivityList, serviceImp,
                new ActivityListCallback(this, holder, clearFirst));
    }

}
