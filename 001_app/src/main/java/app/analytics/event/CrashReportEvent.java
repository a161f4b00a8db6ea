/*
 * Uploads the crash log saved by the app as a clientError record of type fall. reportCrash reads
 * the log file and queues an event only if the content is non-empty. shouldUpload limits uploads
 * to one per clock hour using a stored hour number. A successful upload deletes the log, so the
 * same crash text is not read and sent again.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

public class CrashReportEvent extends BaseReportEvent {
    public final String type = "clientError";
    public final String errorType = "fall";
    public String stack;
    public String time;

    public static void reportCrash(Context context) {
        CrashReportEvent event = new CrashReportEvent();
        String filePath = ChatStorageUtil.getContextLogFilePath(context);
        event.stack = ChatStorageUtil.readFileToString(filePath);
        // Empty or missing log content means there is no crash to report, and no event is queued.
        if(!TextUtils.isEmpty(event.stack)) {
            IGGAgent.getInstance().onEvent(event);
        }
    }

    @Override
    public String buildPayload(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append("type=");
        sb.append(type);
        sb.append(";");
        sb.append("errorType=");
        sb.append(errorType);
        sb.append(";");

        sb.append("stack=");
        // Stack text may contain semicolons and line breaks, so it is enclosed in VaLuE tags
        // instead of being written bare like the other fields.
        sb.append("<VaLuE>");
        sb.append(stack);
        sb.append("</VaLuE>");
        sb.append(";");

        sb.append("time=");
        sb.append(time);
        sb.append(";");
        sb.append("\r\n");
        String record = sb.toString();
        LogUtils.errorLink("Error: reportCrash, " + record);
        return record;
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {
        LogUtils.debugLink("Error: reportCrash====failed");
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debugLink("Error: reportCrash====success");
        String filePath = ChatStorageUtil.getContextLogFilePath(context);
        FileUtils.delete(filePath);
    }

    @Override
    public boolean shouldUpload(Context context) {
        //判断相差一个小时
        long crashUploadHour = MingleConfig.getInstance().getLong("crash_upload", 0);
        // Hours since the epoch; for example, 10:01 and 10:59 on the same day share a value, so a
        // second crash in that hour is held back.
        long hour = System.currentTimeMillis() / (60 * 60 * 1000);
        if (crashUploadHour != 0 && crashUploadHour == hour) {
            LogUtils.debugLink("Error: reportCrash, isReportImmediately == false");
            return false;
        }
        // The hour is saved before the upload runs, so a failed upload still blocks further
        // attempts until the next hour begins.
        MingleConfig.getInstance().putLong2("crash_upload", hour);
        MingleConfig.getInstance().commitChanges();

        LogUtils.debugLink("Error: reportCrash, isReportImmediately == true");
        return true;
    }
}
