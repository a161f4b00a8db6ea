package app.dravavik;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.GetDravavikListResponse;
import com.syvitia.im.core.dao.DravavikDao;
import com.syvitia.im.core.dao.model.Dravavik;
import com.syvitia.im.core.eventbus.model.RedCnt;

import app.resources.strings.CoreHolder;
import app.listener.empty.EmptyListener;
import app.presenter.CallbackPresenter;
import app.presenter.PresenterBase;
import app.game.storage.MingleConfig;
import com.syvitia.util2.AppUtil;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DravavikManager extends CallbackPresenter<EmptyListener> {

    public static final long[] FILTER_IDS_1 = new long[]{2001, 20001};
    public static final long[] EMPTY_IDS = new long[]{};

    public static final long[] FILTER_IDS_2 = new long[]{17000000, 17000600, 15000100, 15000110, 17000200, 17000100, 17000700};
    public static final long[] FILTER_IDS_3 = new long[]{15000000, 15000017, 15000015, 15000019};
    public static final long[] FILTER_IDS_4 = new long[]{10003, 100003};
    public static final long[] FILTER_IDS_5 = new long[]{1003};

    /**
     * This is null until loaded. loadDravavikCache fills it with every row, while saveRedots replaces
     * it with status-1 rows only.
     */
    public List<Dravavik> dravavikCache;

    public void checkDravavikList(int status, String errMsg, long dravavikCount, long updateTime) {
        // Argument order differs from this method's: status fills the task's dravavikCount slot and
        // dravavikCount fills countRemote.
        PresenterBase.wrapTask(new DravavikCheckTask(this, status, dravavikCount, updateTime, errMsg));
    }

    private static boolean containsId(long id, long[] ids) {
        for (long item : ids) {
            if (id == item) return true;
        }

        return false;
    }

    /**
     * This loads only when empty, so it never refreshes an existing cache.
     */
    public void loadDravavikCache() {
        if (dravavikCache == null) {
            dravavikCache = host.getDbManager().getSysDao().getDravavikDao().loadAll();
        }
    }

    public List<Dravavik> queryRedotsByStatus(int status) {
        AbstractDao dravavikDao = host.getDbManager().getSysDao().getDravavikDao();
        WhereCondition condition = DravavikDao.Properties.Status.eq(status);
        QueryBuilder dravavikQueryBuilder = dravavikDao.queryBuilder();
        dravavikQueryBuilder.where(condition);
        return dravavikQueryBuilder.list();
    }

    public boolean hasMatchingDravavik(long checkNum) {
        return hasUnreadIn(new long[]{checkNum});
    }

    public void markDravavikRead(long id) {
        if (dravavikCache == null || dravavikCache.size() == 0) {
            return;
        }

        for (final Dravavik dravavik : dravavikCache) {
            // Only the first pending match is changed. A dravavik already at status 2 is skipped, so
            // marking it again writes nothing.
            if (dravavik.getDravavikId() == id && dravavik.getStatus() != 2) {
                dravavik.setStatus(2);
                host.getDbManager().getSysDao().getDravavikDao().update(dravavik);
                break;
            }
        }
    }

    public void postRedCount(int status) {
        final RedCnt rc = new RedCnt();
        rc.action = 2000001;
        rc.cnt = status;
        EventBus.getDefault().post(rc);
    }

    public void postClearEvent() {
        final RedCnt rc = new RedCnt();
        rc.action = 1000001;
        // The store's cache is cleared before the event is posted, so handlers of the event see it
        // cleared.
        clearDravavikCache();
        EventBus.getDefault().post(rc);
    }

    public void N2A_GetDravavikList(GetDravavikListResponse response) {
        dispatchTask(new DravavikFetchTask(this, response), new DravavikFetchCallback(this));
    }

    public void checkDravavikUpdateIfDue() {
        if (!host.getLoginModule().isLogined()) {
            return;
        }

        long localTime = MingleConfig.getInstance().getLong("dravavik_checkupdate_time", 0L);
        final long checkTimeInSeconds = TimeUtils.currentSeconds();
        // check at most once an hour
        if ((checkTimeInSeconds - localTime) < 3600) {
            return;
        }

        JavaCallC.CheckNeedGetDravavikList("", "", 0, AppUtil.getVersionCode(getContext()));
    }

    public void requestDravavikList(long checkValue) {
        JavaCallC.GetDravavikListData("", "", 0, checkValue);
    }

    public void saveRedots(ArrayList<Dravavik> list) {
        host.getDbManager().getSysDao().getDravavikDao().insertOrReplaceInTx(list);
        // After a save the cache holds only status-1 rows, so markDravavikRead and hasUnreadIn see no
        // rows of other statuses.
        dravavikCache = queryRedotsByStatus(1);
    }

    public boolean hasUnreadIn(long[] checkNums) {
        // A null or empty cache reports nothing pending, even if rows exist in the database.
        if (dravavikCache == null || dravavikCache.size() == 0) {
            return false;
        }
        for (Dravavik dravavikInfo : dravavikCache) {
            if (dravavikInfo.getStatus() != 1) {
                continue;
            }

            if (containsId(dravavikInfo.getDravavikId(), checkNums)) return true;
        }

        return false;
    }

    /** Drops the cached rows; the next loadDravavikCache reads them from the database again. */
    public void clearDravavikCache() {
        dravavikCache = null;
    }
}
