/*
 * Records failed server requests as lines appended to an internal file and uploads the whole file
 * as one payload. Static report methods fill an event and hand it to the analytics agent.
 * shouldUpload lets the first event of each clock hour through at once, while later events in that
 * hour wait until the file holds 50 lines. A successful upload deletes the file, so counting
 * starts again.
 */
package app.net.error;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.analytics.event.BaseReportEvent;
import app.analytics2.IGGAgent;
import app.game.storage.MingleConfig;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

/**
 * describe：服务器错误上报
 */
public class ServerErrorReport extends BaseReportEvent {
    private static final String TYPE_CLIENT_ERROR = "clientError";

    /** 同一小时内达到该条数才上传 */
    private static final int MAX_ERROR_COUNTS_PER_DAY = 50;

    /**
     * One hour in milliseconds; current time divided by it gives the hour number stored under
     * server_err.
     */
    private static final long HOUR = 3600 * 1000;

    public final String type = TYPE_CLIENT_ERROR;
    public final String errorType = "common";
    public String location;
    public String code = "-1";

    public String stack = "";
    public String sysVersion;
    public String time;
    public int level;

    public ServerErrorReport() {
    }

    /**
     * Events for command id 0 are dropped; otherwise the id becomes the location.
     */
    public static void reportCommandError(int retCode, String errMsg, long cmdId) {
        if (cmdId == 0) {
            return;
        }
        ServerErrorReport event = new ServerErrorReport();
        event.code = String.valueOf(retCode);
        event.stack = errMsg;
        event.location = String.valueOf(cmdId);
        IGGAgent.getInstance().onEvent(event);
        LogUtils.debug("TagServerError", "code = " + retCode + ", error = " + errMsg + ", cmdid = " + cmdId);
    }

    /**
     * Location joins page and function, e.g. page ChatPage and function GetInfoResp give
     * ChatPage=>GetInfoResp. An empty function leaves just the page, which may be empty too, and
     * then buildPayload writes no line.
     */
    public static void reportErrorWithLevel(int code, String errMsg, String func, int level) {
        ServerErrorReport event = new ServerErrorReport();
        event.code = String.valueOf(code);
        event.stack = errMsg;
        event.level = level;
        String curFragmentAndActivity = CoreProvider.getInstance().getPageTracker().getCurrentPage();
        if (!TextUtils.isEmpty(func)) {
            if (!TextUtils.isEmpty(curFragmentAndActivity)) {
                event.location = curFragmentAndActivity + "=>" + func;
            } else {
                event.location = func;
            }
        } else {
            event.location = curFragmentAndActivity;
        }

        IGGAgent.getInstance().onEvent(event);
        LogUtils.debug("TagServerError", "code = " + code + ", level = " + level + ", error = " + errMsg + ", location = " + event.location);
    }

    /**
     * Same report at the default level 3.
     */
    public static void reportError(int code, String errMsg, String func) {
        int level = 3;
        reportErrorWithLevel(code, errMsg, func, level);
    }

    /**
     * Appends this event as one semicolon-separated line, with the stack between <VaLuE> markers,
     * only when it has a location, then returns the whole file, so an event without a location
     * still uploads earlier lines.
     */
    @Override
    public String buildPayload(Context context) {
        // 保存错误日志
        if (!TextUtils.isEmpty(location)) {
            time = String.valueOf(System.currentTimeMillis());
            sysVersion = Build.VERSION.RELEASE;
            StringBuilder clientErrorSb = new StringBuilder();
            clientErrorSb.append("type=").append(type).append(";")
                    .append("location=").append(location).append(";")
                    .append("errorType=").append(errorType).append(";")
                    .append("code=").append(code).append(";")
                    .append("stack=").append("<VaLuE>").append(stack).append("</VaLuE>;")
                    .append("sysVersion=").append(sysVersion).append(";")
                    .append("time=").append(time).append(";")
                    .append("level=").append(level).append(";")
                    .append("\n");
            ChatStorageUtil.writeTextToInternalFile(context, clientErrorSb.toString(),
                    "server_error.txt");
        }

        // 上传错误日志
        return ChatStorageUtil.readInternalFileText(context,
                "server_error.txt");
    }

    /**
     * Within the stored hour, building the payload appends this event and upload waits for 50
     * lines, e.g. 49 lines wait and the 50th uploads. A new hour is stored and allowed at once
     * without building here. After a failed upload the file keeps 50 or more lines, so each later
     * event in that hour uploads again.
     */
    @Override
    public boolean shouldUpload(Context context) {
        long lastHour = MingleConfig.getInstance().getLong("server_err", 0);
        boolean isTheSameHour = lastHour != 0 && lastHour == System.currentTimeMillis() / HOUR;
        if (isTheSameHour) {
            String content = buildPayload(context);
            // Kept as the payload, so upload sends it without appending this event again.
            payload = content;
            // 同一小时内累计满 50 条才上传
            return !TextUtils.isEmpty(content) && content.split("\n").length >= MAX_ERROR_COUNTS_PER_DAY;
        }
        MingleConfig.getInstance().putLong2("server_err", System.currentTimeMillis() / HOUR);
        MingleConfig.getInstance().commitChanges();
        return true;
    }

    @Override
    public void onUploadFailed(Context context, String reason) {
        LogUtils.debugLink("Error: reportServerErr====failed: " + reason);
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debugLink("Error: reportServerErr====success");
        // 上传成功删除错误日志
        context.deleteFile("server_error.txt");
    }
}
