/*
 * Collects image records in the internal file "pic_error.txt" and uploads them in batches. Each
 * buildPayload call writes one newline-terminated record of the image fields and returns the
 * file's whole text. shouldUpload calls buildPayload, keeps that text as the payload, and allows
 * upload once the text has at least 50 lines, or 5 when AppDebugFlags.debug is set. A successful
 * upload deletes the file, so counting starts over; a failed upload keeps it.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.parse.util.ChatStorageUtil;
import app.util.AppDebugFlags;

public class PicEvent extends BaseReportEvent {
    public String action;
    public String picType;
    public String size;
    public String networkType;
    public long startTime;
    public long endTime;
    public int flag;
    public String location;
    public String url;
    public String errorMsg;
    public final String type = "pic";

    @Override
    public String buildPayload(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("action=").append(action).append(";");
        sb.append("picType=").append(picType).append(";");
        sb.append("size=").append(size).append(";");
        sb.append("networkType=").append(networkType).append(";");
        sb.append("startTime=").append(startTime).append(";");
        sb.append("endTime=").append(endTime).append(";");
        sb.append("flag=").append(flag).append(";");
        sb.append("location=").append(location).append(";");
        sb.append("url=").append(url).append(";");
        sb.append("errmsg=").append(errorMsg).append(";");
        // The newline ends each record, and shouldUpload counts lines to decide when enough
        // records have built up.
        sb.append("\n");
        ChatStorageUtil.writeTextToInternalFile(context, sb.toString(), "pic_error.txt");
        return ChatStorageUtil.readInternalFileText(context, "pic_error.txt");
    }

    @Override
    public boolean shouldUpload(Context context) {
        String ec = buildPayload(context);
        // Kept as the payload, so upload sends it without appending this record again.
        payload = ec;
        if (!TextUtils.isEmpty(ec)) {
            // split drops trailing empty strings, so a text of 50 newline-terminated records gives
            // 50 entries and passes the default threshold, while 49 records do not.
            String[] strings = ec.split("\n");
            int num = 50;
            if (AppDebugFlags.debug) {
                num = 5;
            }
            if (strings.length >= num) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUploadSuccess(Context context) {
        context.deleteFile("pic_error.txt");
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {

    }
}
