/*
 * Reports a call disconnect as a clientError record whose location, error type and code are fixed.
 * Only info and stack vary, and the caller sets them before upload. Every upload is allowed and
 * neither outcome triggers any action.
 */
package app.analytics.event;

import android.content.Context;

/**
 * 调用失败的事件
 */
public class ClientCallErrorEvent extends BaseReportEvent {
    public final String type = "clientError";
    public final String location = "call";
    public final String errorType = "common";
    public final String code = "disconnect";
    public String info;
    public String stack;

    @Override
    public String buildPayload(Context context) {

        // Fields are joined as key=value pairs each ending in a semicolon, with the send time
        // appended last.
        return "type=" + type + ";"
                + "location=" + location + ";"
                + "errorType=" + errorType + ";"
                + "code=" + code + ";"
                + "info=" + info + ";"
                + "stack=" + stack + ";"
                + "time=" + System.currentTimeMillis() + ";";
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {

    }

    @Override
    public void onUploadSuccess(Context context) {

    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }
}
