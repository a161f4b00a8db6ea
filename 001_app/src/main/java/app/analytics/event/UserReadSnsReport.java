/*
 * Collects moment reads, keyed by module id and source type, and uploads them in batches.
 * addReport drops repeats already seen in memory or stored within the last hour, then queues a
 * record in pendingReports and recentReports. On the first read of a clock hour, or at 50 pending
 * reads, flushReports runs a background task. That task saves pending rows to the table, groups
 * every unreported row by source type into one line each, and queues a report. A successful upload
 * writes those rows as reported and deletes rows older than two hours; a failure leaves them
 * unreported for the next flush.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.task.TaskRunner;
import bolts.Task;
import com.syvitia.util2.LogUtils;
import com.syvitia.im.core.dao.MomentReportNewDao;
import com.syvitia.im.core.dao.model.MomentReportNew;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.sdk.analytics.common.IggUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class UserReadSnsReport extends BaseReportEvent {
    /**
     * Holds the payload lines that flushReports builds; it stays empty for instances not created
     * there.
     */
    public StringBuilder reportBody = new StringBuilder();
    /**
     * The rows in this batch, already flagged isReported 1 in memory; they are written to the
     * table only on success.
     */
    public List<MomentReportNew> reportedRecords; // 记录已上报的信息

    /**
     * Hour number of the last timed flush, cached from settings on first use and shared by all
     * instances.
     */
    public static long lastReportHour;
    /**
     * The user who last added a read; when the current user differs, recentReports is cleared.
     */
    public static String lastUserName;
    public boolean forceReport;

    /**
     * Both maps use momentId_sourceType keys. recentReports suppresses repeat calls in memory, and
     * pendingReports holds reads not yet written to the table.
     */
    public static ConcurrentHashMap<String, MomentReportNew> recentReports = new ConcurrentHashMap<String, MomentReportNew>();
    public static ConcurrentHashMap<String, MomentReportNew> pendingReports = new ConcurrentHashMap<String, MomentReportNew>();

    // 添加moment阅读记录
    public static void addReport(String modelId, String sourceType) {
        // Empty arguments and source type 29999 are ignored.
        if (TextUtils.isEmpty(modelId) || TextUtils.isEmpty(sourceType)) return;
        if (sourceType.equals("29999")) {
            return;
        }

        //切换用户数据需要清空
        if (!TextUtils.isEmpty(lastUserName) && !lastUserName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
            recentReports.clear();//useid改变，清除recentReports
        }

        LogUtils.debug("TagUserReadSnsEvent", "TagUserReadSnsEvent addReportList");
        // A hit means this read was already handled since the map was last cleared, so no database
        // query runs.
        MomentReportNew moment = recentReports.get(modelId + "_" + sourceType);
        if (moment != null) {
            LogUtils.debug("TagUserReadSnsEvent", "TagUserReadSnsEvent addReportList exits");
            return;//防止重复调用
        }
        lastUserName = CoreProvider.getInstance().getCurrentUser().getUserName();

        MomentReportNewDao mDao = getReportDao();
        QueryBuilder<MomentReportNew> queryBuilder = mDao.queryBuilder();
        queryBuilder.where(MomentReportNewDao.Properties.MomentId.eq(modelId), MomentReportNewDao.Properties.SourceType.eq(sourceType));
        List<MomentReportNew> tt = queryBuilder.build().list();
        // Only the first stored row for the pair is used. If it was recorded less than an hour
        // ago, it is cached in recentReports and no new report is made. For example, a stored time
        // 40 minutes ago stops here, while one 70 minutes ago updates that row.
        if (tt != null && tt.size() > 0) {
            moment = tt.get(0);
            if ((System.currentTimeMillis() - moment.getReportTime()) < 3600000) { //1 hour
                LogUtils.debug("TagUserReadSnsEvent", "TagUserReadSnsEvent addReportList exits");
                recentReports.put(modelId + "_" + sourceType, moment);
                return; //防止1个小时内重复数据
            }
        } else {
            moment = new MomentReportNew();
        }
        // The stored row is reused when present, so the later insertOrReplace overwrites it with
        // the new time and isReported 0.
        moment.setMomentId(modelId);
        moment.setSourceType(sourceType);
        moment.setReportTime(System.currentTimeMillis());
        moment.setIsReported(0);//默认为未上报

        pendingReports.put(modelId + "_" + sourceType, moment);
        recentReports.put(modelId + "_" + sourceType, moment);

        // shouldReportNow also records the current hour, so the first read of each hour flushes;
        // otherwise 50 pending reads force a flush.
        if (shouldReportNow() || pendingReports.size() >= 50) {
            flushReports(true);
        }
    }

    public static MomentReportNewDao getReportDao() {
        return CoreHolder.getOrCreate().getDbManager().getChatSessionDao().getMomentReportNewDao();
    }

    /**
     * Writes all pending reads to the table and removes the saved ones from the map. Does nothing
     * when nothing is pending.
     */
    public static void savePendingReports() {
        if (pendingReports == null || pendingReports.size() == 0) return;
        MomentReportNewDao mDao = getReportDao();
        // A snapshot is written. remove(key, value) then drops only entries still mapped to the
        // same object, so a read re-added for that key during the write stays pending.
        Map<String, MomentReportNew> saved = new HashMap<>(pendingReports);
        mDao.insertOrReplaceInTx(saved.values());
        mDao.refresh();
        for (Map.Entry<String, MomentReportNew> entry : saved.entrySet()) {
            pendingReports.remove(entry.getKey(), entry.getValue());
        }
    }

    public static synchronized void flushReports(final boolean force) {
        Task.callInBackground(() -> {
            savePendingReports();
            Context context = CoreProvider.getInstance().getAppContext();
            String useid = IggUtils.getUserId(context);
            // Stops when a context exists but no user id is available; the saved rows stay
            // unreported in the table for a later flush.
            if (context != null && TextUtils.isEmpty(useid)) {
                LogUtils.error("TagUserReadSnsEvent", "useid == null");
                return null;
            }
            MomentReportNewDao mDao = getReportDao();
            WhereCondition conEvent = MomentReportNewDao.Properties.IsReported.eq(0);//isReported == 0
            QueryBuilder<MomentReportNew> queryBuilder = mDao.queryBuilder();
            queryBuilder.where(conEvent);

            List<MomentReportNew> list = queryBuilder.build().list();
            // With no unreported rows, no report is queued.
            if (list.size() == 0) {
                return null;
            }
            HashMap<String, ReadGroup> readGroupHashMap = new HashMap<>();
            UserReadSnsReport report = new UserReadSnsReport();
            report.forceReport = force;
            // Groups rows by source type, and each group takes the time of its first row. For
            // example, rows (m1,A), (m2,A) and (m3,B) give A: m1_0_0,m2_0_0, and B: m3_0_0, each
            // with a trailing comma.
            for (MomentReportNew v : list) {
                //存1个key，多个数据
                ReadGroup readGroup = readGroupHashMap.get(v.getSourceType());
                if (readGroup == null) {
                    readGroup = new ReadGroup();
                    readGroup.time = v.getReportTime();
                    readGroupHashMap.put(v.getSourceType(), readGroup);
                }
                //contentids
                readGroup.contentIds.append(buildContentId(v.getMomentId())).append(",");
                //isReported = 1;
                v.setIsReported(1);
            }
            if (readGroupHashMap.size() == 0) {
                return null;
            }
            //contentids+","+...... ","
            report.reportBody = new StringBuilder();
            // Writes one line per source type, with the type used as modelId; each line ends in a
            // newline.
            for (Map.Entry<String, ReadGroup> group : readGroupHashMap.entrySet()) {
                report.reportBody.append("type=").append("UserReadSnsEvent").append(";");
                ReadGroup item = group.getValue();
                report.reportBody.append("contentIds=").append(item.contentIds).append(";");
                report.reportBody.append("modelId=").append(group.getKey()).append(";");
                report.reportBody.append("time=").append(item.time).append(";");
                report.reportBody.append("\n");
            }

            LogUtils.debug("TagUserReadSnsEvent", "TagUserReadSnsEvent report count " + list.size());

            report.reportedRecords = list;
            // The report still passes through shouldUpload, where forceReport decides whether the
            // hourly check can block it.
            IGGAgent.getInstance().onEvent(report);
            return null;
        });
    }

    // 内容id = momentId_0_0
    public static String buildContentId(String momentId) {
        return momentId + "_0_0";
    }

    public static boolean shouldReportNow() {
        // 0 means not loaded yet, so the stored hour is read; it is also 0 when nothing is stored.
        if (lastReportHour == 0L) { // uninitialized
            lastReportHour = MingleConfig.getInstance().getLong("user_read_sns", 0);
        }
        long now = System.currentTimeMillis();
        // Hours since the epoch. The first call in a new hour saves that hour and returns true,
        // and later calls in the same hour return false.
        long hour = now / (60 * 60 * 1000);
        if (lastReportHour != 0 && lastReportHour == hour) {
            return false;
        } else {
            lastReportHour = hour;
            MingleConfig.getInstance().putLong2("user_read_sns", hour);
            MingleConfig.getInstance().commitChanges();
            return true;
        }
    }

    @Override
    public boolean shouldUpload(Context context) {
        // shouldReportNow is evaluated first and records the hour when it passes; forceReport lets
        // the upload proceed even when it returns false.
        if (!shouldReportNow() && !forceReport) return false;
        LogUtils.debug("TagUserReadSnsEvent", "TagUserReadSnsEvent start report");
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        String body = reportBody.toString();
        LogUtils.debug("TagUserReadSnsEvent", "body " + body);
        return body;
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {
        LogUtils.debug("TagUserReadSnsEvent", "TagUserReadSnsEvent fail : " + failReason);
        // Dropping the list leaves the table rows at isReported 0, so the next flush picks them up
        // again.
        reportedRecords = null;
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debug("TagUserReadSnsEvent", "TagUserReadSnsEvent success ...");
        if (reportedRecords != null) {
            // Marks only the rows in reportedRecords, which were set to isReported 1 when the batch was built.
            getReportDao().updateInTx(reportedRecords);
            LogUtils.debug("TagUserReadSnsEvent", "TagUserReadSnsEvent success ... ");
            //数据清理, 两个小时之前的数据
            QueryBuilder<MomentReportNew> queryBuilder = getReportDao().queryBuilder();
            // Two hours is 7200000 ms; every row whose report time is older than now minus that is
            // deleted, whatever its reported flag.
            queryBuilder.where(MomentReportNewDao.Properties.ReportTime.lt(System.currentTimeMillis() - (1000l * 60 * 60 * 2)));
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            getReportDao().refresh();
        }
    }

    /**
     * One group per source type: comma-joined content ids and the report time of the first row
     * added.
     */
    static class ReadGroup {
        public StringBuilder contentIds = new StringBuilder();
        public long time;
    }
}
