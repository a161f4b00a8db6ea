/*
 * Builds the semicolon-separated "key=value;" payload for a user feedback report and, once the
 * upload succeeds, deletes the temporary feedback directory and the feedbacktemp.zip file under
 * the app directory. shouldUpload always returns true, but buildPayload returns null when about is
 * empty, so a feedback without a subject produces no payload.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;

/**
 * 反馈事件
 *
 */
public class FeedbackEvent extends BaseReportEvent {
    public final String type = "feedback";

    public String about;
    public String file;
    public String content;
    /**
     * 错误消息时间
     */
    public String errorTime;
    /**
     * app事件类型
     */
    public String eventType;

    @Override
    public String buildPayload(Context context) {
        if (!TextUtils.isEmpty(about)) {
            StringBuilder sb = new StringBuilder();
            sb.append("type=").append(type).append(";");
            sb.append("about=").append(about).append(";");
            // file and content are appended even when null, and StringBuilder writes a null as the
            // text "null".
            sb.append("file=").append(file).append(";");
            sb.append("content=").append(content).append(";");
            // When errorTime is unset it defaults to the current time in milliseconds. The value
            // is stored back on the field, so a later call reuses the same time.
            if(!TextUtils.isEmpty(errorTime)){
                sb.append("errorTime=").append(errorTime).append(";");
            }else{
                errorTime = String.valueOf(System.currentTimeMillis());
                sb.append("errorTime=").append(errorTime).append(";");
            }
            // eventType is the only optional key; when it is empty it is left out of the payload
            // entirely.
            if(!TextUtils.isEmpty(eventType)){
                sb.append("eventType=").append(eventType).append(";");
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public void onUploadSuccess(Context context) {
        FileUtils.delete(ChatStorageUtil.getFeedbackTempDir());
        FileUtils.deleteFile(new File(ChatStorageUtil.getAppDir(), "/feedbacktemp.zip"));
    }

    @Override
    public void onUploadFailed(Context context, String reason) {
    }
}
