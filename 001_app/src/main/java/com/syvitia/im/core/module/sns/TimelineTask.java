/*
 * Merges one page of timeline results into the local moment store and reports it. doInBackground
 * decides whether the page is a refresh and replaces local rows in the page's time window with the
 * server objects. It then reads back up to 20 moments for the home list or the type-specific list.
 * onResultLoaded sends those moments, or the failure code, to every listener.
 * SnsModule.isRefreshing is read to force a refresh and cleared afterwards.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.model.N2ASNSTimeLine;
import com.syvitia.im.core.thread.CollectionTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.LogUtils;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

final class TimelineTask extends CollectionTask {
    /**
     * Holds up to 20 moments read back after the merge; stays null when the request failed.
     */
    private List<Moment> timelineMoments;
    private boolean requestSucceeded;
    private boolean isRefresh;
    final long momentType;
    final SnsModule snsModule;

    /**
     * True only when the code was 207.
     */
    private boolean isAllData;
    TimelineTask(final SnsModule snsModule, final ListenerModule listenerModule,  final N2ASNSTimeLine n2ASNSTimeLine, final long momentType) {
        super(listenerModule, n2ASNSTimeLine);
        this.snsModule = snsModule;
        this.requestSucceeded = false;
        this.timelineMoments = null;
        this.isRefresh = false;
        this.isAllData = false;
        this.momentType = momentType;
    }

    @Override
    public final void onResultLoaded(final Object result, final Collection collection) {
        if (!(boolean) result || collection == null) {
            // do nothing
        } else {
            for (final MomentCallback momentCallback : (Collection<MomentCallback>) collection) {
                if (this.requestSucceeded) {
                    momentCallback.onMomentsLoaded(((N2ASNSTimeLine) this.param).getCount(), ((N2ASNSTimeLine) this.param).maxSnsID, this.timelineMoments, this.isRefresh, this.isAllData);
                } else {
                    momentCallback.onMomentRequestResult(((N2ASNSTimeLine) this.param).nRetCode, ((N2ASNSTimeLine) this.param).errorMsg, this.isRefresh);
                }
            }
        }
        // Cleared on every path, including a null collection, so the next timeline reply is judged
        // by its own cursor.
        this.snsModule.isRefreshing = false;
    }

    @Override
    public final Object doInBackground(final Object data) {
        final N2ASNSTimeLine n2ASNSTimeLine = (N2ASNSTimeLine) data;
        // A refresh is a request from the top, meaning an empty or "0" cursor, or one handled
        // while isRefreshing is set, such as the reload after a 206 post reply.
        if (TextUtils.isEmpty(n2ASNSTimeLine.strReqMaxId) || "0".equals(n2ASNSTimeLine.strReqMaxId) || this.snsModule.isRefreshing) {
            this.isRefresh = true;
        }
        // requestSucceeded follows the code as received. Code 207 counts too, as its page is
        // merged below and handed on as the last page.
        if (n2ASNSTimeLine.nRetCode == 0 || 207 == n2ASNSTimeLine.nRetCode) {
            this.requestSucceeded = true;
        } else {
            this.requestSucceeded = false;
        }
        if (this.requestSucceeded) {
            if (207 != n2ASNSTimeLine.nRetCode) {
                this.isAllData = false;
            } else {
                this.isAllData = true;
            }
            // The local window to replace defaults to 0 up to one below Long.MAX_VALUE. A page
            // request raises the lower end to getEarliestTime(). A found reqMaxId moment caps the
            // upper end at its timestamp, and a missing moment or a stored 0 falls back to
            // iNewRequestTime.
            long earliestTime = 9223372036854775806L;
            long earliestTime2 = 0L;
            if (!this.isRefresh) {
                earliestTime2 = n2ASNSTimeLine.getEarliestTime();
            }
            // As a worked window, a page request whose cursor moment is stored at 1700, with
            // getEarliestTime 1500, removes local rows with 1500 <= timestamp < 1700.
            if (!TextUtils.isEmpty(n2ASNSTimeLine.strReqMaxId) && !n2ASNSTimeLine.strReqMaxId.equals("0")) {
                Moment snsId = this.snsModule.momentDb.getMoment(n2ASNSTimeLine.strReqMaxId, true);
                if (snsId != null) {
                    earliestTime = snsId.getTimestamp();
                }
                if (snsId == null || 0L == earliestTime) {
                    earliestTime = n2ASNSTimeLine.iNewRequestTime;
                }
            }
            final List snsObjList = n2ASNSTimeLine.getSnsObjList();
            // Objects that removeSentMoments hands back are taken out of the server list before
            // saving.
            final List list = this.snsModule.removeSentMoments(snsObjList);
            if (list != null && list.size() > 0) {
                snsObjList.removeAll(list);
            }
            final MomentDataManager momentDb = this.snsModule.momentDb;
            final long momentType = this.momentType;
            final WhereCondition lowerBound = MomentDao.Properties.Timestamp.ge(earliestTime2 + "");
            final WhereCondition upperBound = MomentDao.Properties.Timestamp.lt(earliestTime + "");
            final WhereCondition typeCondition = MomentDao.Properties.IMomentType.in(1, 2, 3);
            final QueryBuilder<Moment> queryBuilder = momentDb.getMomentDao().queryBuilder();
            queryBuilder.where(lowerBound, upperBound, typeCondition);
            // Type 0 limits the window to rows with a non-zero UnionId, and other types to rows
            // with UnionId 0. A merge for one list therefore leaves the other list's rows alone.
            if (momentType == 0L) {
                queryBuilder.where(MomentDao.Properties.UnionId.notEq(0));
            } else {
                queryBuilder.where(MomentDao.Properties.UnionId.eq(0));
            }
            queryBuilder.orderDesc(MomentDao.Properties.MomentId);
            final List<Moment> localMoments = queryBuilder.build().list();
            MomentUtils.logDebug("SnsModule", "timeline_localmoment:" + localMoments.size() + ",serverCount:" + snsObjList.size() + ",strReqMaxId:" + n2ASNSTimeLine.strReqMaxId);
            // Local rows in the window are deleted before the server list is saved, so rows the
            // server no longer returns there disappear. maxSnsID comes from the save. The page is
            // saved as moment type 1, one of the types the window above and the queries below read.
            momentDb.deleteMoments(localMoments);
            final List<Moment> saved = momentDb.saveSnsObjectsWithType(snsObjList, 5, 1);
            // An empty save leaves maxSnsID as an empty string.
            n2ASNSTimeLine.maxSnsID = saved.isEmpty() ? "" : saved.get(saved.size() - 1).getMomentId();
            // A refresh reads from the top with a null cursor. A page request reads 20 moments
            // from strReqMaxId, from the home list for type 0 and the type list otherwise.
            if (this.isRefresh) {
                if (this.momentType == 0L) {
                    this.timelineMoments = momentDb.queryHomeMoments(null, 20);
                } else {
                    this.timelineMoments = momentDb.queryMomentsByType(null, 20);
                }
            } else if (this.momentType == 0L) {
                this.timelineMoments = momentDb.queryHomeMoments(n2ASNSTimeLine.strReqMaxId, 20);
            } else {
                this.timelineMoments = momentDb.queryMomentsByType(n2ASNSTimeLine.strReqMaxId, 20);
            }
            MomentUtils.logDebug("SnsModule", "timeline_resultMomentList:" + this.timelineMoments.size());
            // After a 207 merge the code is reset to 0, so later readers of the param see plain
            // success; isAllData keeps the difference.
            n2ASNSTimeLine.nRetCode = 0;
        } else {
            LogUtils.error("SnsModule", "N2A_SNS_TimeLine_Failure_code:" + n2ASNSTimeLine.nRetCode);
        }
        // Always true, so onResultLoaded skips reporting only for a null collection.
        return true;
    }
}
