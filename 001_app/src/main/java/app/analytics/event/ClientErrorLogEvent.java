/*
 * Batches client error records in an internal text file and uploads the whole file once it holds
 * 50 lines. Each buildPayload call with a non-empty location appends one newline-terminated record
 * and returns the full file text. shouldUpload calls it, stores the result as the payload, and
 * allows upload only at 50 or more lines. A successful upload deletes the file, which starts a new
 * batch; network errors return before anything is written.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.parse.util.ChatStorageUtil;

/**
 * 客户端错误上报
 */

public class ClientErrorLogEvent extends BaseReportEvent {
    public final String type = "clientError";
    /**
     * 产生错误的位置
     */
    public String location;
    //错误类型信息
    public String errorType;

    //错误码
    public int code;

    //错误信息
    public String info;
    //错误的信息栈
    public String stack;
    //错误发生时间
    public String time;

    @Override
    public String buildPayload(Context context) {

        String filePath = "client_error.txt";

        // With an empty location nothing is appended, and the existing file contents are returned
        // unchanged.
        if(!TextUtils.isEmpty(location)) {
            time = String.valueOf(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            sb.append("type=");
            sb.append(type);
            sb.append(";");
            sb.append("location=");
            sb.append(location);
            sb.append(";");
            sb.append("errorType=");
            sb.append(errorType);
            sb.append(";");
            sb.append("code=");
            sb.append(code);
            sb.append(";");
            sb.append("info=");
            sb.append(info);
            sb.append(";");
            sb.append("stack=");
            sb.append(stack);
            sb.append(";");
            sb.append("time=");
            sb.append(time);
            sb.append(";");
            sb.append("\n");
            String record = sb.toString();
            ChatStorageUtil.writeTextToInternalFile(context, record, filePath);
        }

        return ChatStorageUtil.readInternalFileText(context, filePath);
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {

    }

    @Override
    public void onUploadSuccess(Context context) {
        // Deleting the file resets the record count to zero for the next batch.
        context.deleteFile("client_error.txt");
    }

    @Override
    public boolean shouldUpload(Context context) {
        if(errorType.equals("network")) {
            return false;
        }

        String body = buildPayload(context);
        // Kept as the payload, so upload sends it without appending this line again.
        payload = body;
        if (TextUtils.isEmpty(body)) return false;

        // Each record ends in a newline, so the split count equals the record count; for example,
        // 49 stored records plus this one gives 50 and triggers upload.
        String[] array = body.split("\n");
        if (array != null && array.length >= 50) return true;  //错误的数据达到50条
        return  false;
    }
}
