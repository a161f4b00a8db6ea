/*
 * Records socket connection failures as lines in an internal file and uploads the file's text at
 * most once per clock hour. reportSocketError fills an event at level 5 with address, port,
 * connection type and current page and hands it to the analytics agent; a successful upload
 * deletes the file.
 */
package app.net.error;

import android.content.Context;
import android.os.Build;

import app.analytics.event.BaseReportEvent;
import app.analytics2.IGGAgent;
import app.game.storage.MingleConfig;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

public class SocketErrorReport extends BaseReportEvent {
    private static final String TYPE_CLIENT_ERROR = "clientError";

    /**
     * When set, buildPayload returns the stored file without appending this event.
     */
    public boolean skipWrite;

    public final String type = TYPE_CLIENT_ERROR;
    public final String errorType = "common";
    public String location;
    public String code = "socketerr";
    public String stack = "";
    public int level;
    /**
     * Must be positive for the event to be written; at zero or less, with skipWrite unset,
     * buildPayload returns null.
     */
    public int socketErrType;
    public String ip;
    public String port;
    public String sysVersion;
    public String time;

    public static void reportSocketError(String errMsg, int connType, String ip, String port) {
        int level = 5;
        SocketErrorReport evt = new SocketErrorReport();
        evt.stack = errMsg;
        evt.level = level;
        evt.socketErrType = connType;
        evt.ip = ip;
        evt.port = port;
        evt.location = CoreProvider.getInstance().getPageTracker().getCurrentPage();
        IGGAgent.getInstance().onEvent(evt);
        LogUtils.debug("TagServerError", "error = " + errMsg + " , location = " + evt.location + " errType = " + connType + " ip = " + ip + " port = " + port);
    }

    /**
     * Each written event becomes one semicolon-separated line; the returned text holds every line
     * kept since the last successful upload.
     */
    @Override
    public String buildPayload(Context context) {
        if (skipWrite) {
        } else if (socketErrType > 0) {
            time = String.valueOf(System.currentTimeMillis());
            sysVersion = Build.VERSION.RELEASE;
            StringBuilder clientErrorSb = new StringBuilder();
            clientErrorSb.append("type=").append(type).append(";")
                    .append("errorType=").append(errorType).append(";")
                    .append("code=").append(code).append(";")
                    .append("socketErrType=").append(socketErrType).append(";")
                    .append("ip=").append(ip).append(";")
                    .append("port=").append(port).append(";")
                    .append("location=").append(location).append(";")
                    .append("stack=").append("<VaLuE>").append(stack).append("</VaLuE>;")
                    .append("sysVersion=").append(sysVersion).append(";")
                    .append("time=").append(time).append(";")
                    .append("level=").append(level).append(";")
                    .append("\n");
            ChatStorageUtil.writeTextToInternalFile(context, clientErrorSb.toString(),
                    "socket_error.txt");
        } else {
            return null;
        }

        return ChatStorageUtil.readInternalFileText(context,
                "socket_error.txt");
    }

    /**
     * Throttles by the hour number under socket_err: the first event of a new hour stores it and
     * uploads, and every other event that hour returns false, with no line count. The hour is
     * stored before the upload runs, so a failed upload gets no new attempt until the next hour.
     */
    @Override
    public boolean shouldUpload(Context context) {
        long HOUR = 3600 * 1000;
        long lastHour = MingleConfig.getInstance().getLong("socket_err", 0);
        boolean isTheSameHour = lastHour != 0 && (lastHour == (System.currentTimeMillis() / HOUR));
        if (isTheSameHour) {
            return false;
        }
        MingleConfig.getInstance().putLong2("socket_err", System.currentTimeMillis() / HOUR);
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
        context.deleteFile("socket_error.txt");
    }
}
