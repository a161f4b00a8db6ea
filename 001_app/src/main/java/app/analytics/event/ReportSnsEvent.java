/*
 * Reports snsId with a reason, plus commentId and replyCommentId. There is no constructor: the
 * caller sets the public fields, buildPayload writes them as semicolon-closed key=value pairs with
 * a fresh time, and the optional callback hears the upload result.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.util2.LogUtils;

public class ReportSnsEvent extends BaseReportEvent {
    public final String type = "reportSns";
    public String reason;
    public String snsId;
    /**
     * The "0" defaults keep commentId and replyCommentId present in every payload when the caller
     * leaves them unset.
     */
    public String commentId = "0";
    public String replyCommentId = "0";
    public String content;
    public String imageUrl;
    public String time;
    public ReportSnsCallback callback;

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("reason=").append(reason).append(";");
        sb.append("snsId=").append(snsId).append(";");
        sb.append("commentId=").append(commentId).append(";");
        sb.append("replyCommentId=").append(replyCommentId).append(";");
        // content and imageUrl are each added only when non-empty; with only imageUrl set, the
        // payload has an imageUrl key and no content key.
        if (!TextUtils.isEmpty(content)) {
            sb.append("content=").append(content).append(";");
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            sb.append("imageUrl=").append(imageUrl).append(";");
        }
        sb.append("time=").append(time).append(";");
        return sb.toString();
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        LogUtils.debug("TagReportSns", "fail : " + error);
        // Without a callback the failure is only logged.
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    @Override
    public void onUploadSuccess(Context context) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setCallback(ReportSnsCallback callback) {
        this.callback = callback;
    }

    public interface ReportSnsCallback {
        void onSuccess();

        void onFailure(String error);
    }
}
