/*
 * Reports a start page click with the page id. reportPageClick queues an event via IGGAgent, and
 * buildPayload returns the type, the id and the current time. It extends ReportUploader directly
 * rather than BaseReportEvent.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.util2.LogUtils;
import upload.ReportUploader;

public class StartPageClickEvent extends ReportUploader {
    public String id;
    public final String type = "startPageClick";
    public String time;
    public String os = "android";

    public static void reportPageClick(String pageId){
        StartPageClickEvent report = new StartPageClickEvent();
        report.id = pageId;
        IGGAgent.getInstance().onEvent(report);
    }

    @Override
    public String buildPayload(Context context) {
        // An empty or null id yields a null payload instead of a record with id=null.
        if (!TextUtils.isEmpty(id)) {
            time = String.valueOf(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            sb.append("type=");
            sb.append(type);
            sb.append(";");
            sb.append("id=");
            sb.append(id);
            sb.append(";");
            sb.append("time=");
            sb.append(time);
            sb.append(";");
            return sb.toString();
        }
        return null;
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {
        LogUtils.debug("startPageClick", "AdClick fail : " + failReason);
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debug("startPageClick", "AdClick success ...");
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }
}
