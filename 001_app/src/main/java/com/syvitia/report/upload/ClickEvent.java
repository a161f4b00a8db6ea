/*
 * Uploads accumulated click counts as a ReportUploader subclass. shouldUpload reads
 * EVENT_PATH.txt, merges its counts into count, and decides whether to send from a stored
 * timestamp or a one-shot flag on IggAgent. buildBody then formats type, count, date and time.
 * onSuccess stores the date field set in shouldUpload and deletes the file so counting starts
 * over, so both must run on the same instance in that order.
 */
package com.syvitia.report.upload;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.agent.IggAgent;
import com.syvitia.agent.util.AgentUtils;
import com.syvitia.agent.util.PrefsHelper;
import com.syvitia.util2.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 上报点击事件数据 <br>
 */
public final class ClickEvent extends ReportUploader {

    public final String type = "click";
    public String count;
    public String date;
    public String time;

    public ClickEvent() {}

    /**
     * 创建请求body
     */
    @Override
    public final String buildBody(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        // The body sends the date as yyyyMMdd, while the date field keeps the yyyy-M-d HH:mm:ss
        // form that the 24-hour check compares.
        sb.append("type=").append(type).append(";").append("count=").append(count).append(";")
                .append("date=").append(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())))
                .append(";").append("time=").append(time)
                .append(";");
        return sb.toString();
    }

    /**
     * 是否需要上传事件
     */
    @Override
    public final boolean shouldUpload(Context context) {
        String content = "";
        try {
            content = AgentUtils.readFile(context, "EVENT_PATH.txt");
            // If reading or merging throws, the error is logged and count keeps any earlier value
            // on this instance, which can still pass the empty check below.
            count = AgentUtils.mergeEventCounts(content);
        } catch (Exception e) {
            LogUtils.errorLink("ClickEvent , content = " + content + " ; e.getMessage = " + e.getMessage());
        }
        if (TextUtils.isEmpty(count)) {
            return false;
        }
        date = new SimpleDateFormat("yyyy-M-d HH:mm:ss").format(new Date(System.currentTimeMillis()));
        time = String.valueOf(System.currentTimeMillis());
        String outDate = PrefsHelper.getString(context, "collect_event_date", "");
        boolean outUpdate;
        // The agent flag forces one upload and is cleared, so the next call falls back to the
        // stored-date rule.
        if (IggAgent.getInstance().reportingEnabled) {
            IggAgent.getInstance().reportingEnabled = false;
            outUpdate = true;
        } else {
            try {
                int hours = AgentUtils.hoursBetween(outDate, date);
                // A negative result resets the stored date to now and skips this round; otherwise
                // at least 24 hours must have passed.
                if (hours < 0) {
                    PrefsHelper.putString(context, "collect_event_date", date);
                    outUpdate = false;
                } else {
                    outUpdate = hours >= 24;
                }
            } catch (Exception e) {
                // If the comparison throws, the stored date is reset to now and this round is
                // skipped, so the next send waits 24 hours from here.
                outUpdate = false;
                PrefsHelper.remove(context, "collect_event_date");
                PrefsHelper.putString(context, "collect_event_date", date);
            }
        }
        return outUpdate;
    }

    @Override
    public final void onSuccess(Context context) {
        PrefsHelper.putString(context, "collect_event_date", date);
        context.deleteFile("EVENT_PATH.txt");// 清除文件
    }

    /**
     * Failures leave the file and stored date untouched, so the same counts are retried on a later
     * call.
     */
    @Override
    public final void onError(Context context, String msg) {}

}
