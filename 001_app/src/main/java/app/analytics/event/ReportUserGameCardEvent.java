/*
 * Reports a game card image with a reason. The constructor takes every value except imageType,
 * which it fixes to "image". buildPayload writes all eight keys as semicolon-closed key=value
 * pairs with a fresh time, and the optional callback hears the upload result.
 */
package app.analytics.event;

import android.content.Context;

import com.syvitia.util2.LogUtils;

public class ReportUserGameCardEvent extends BaseReportEvent {
    public final String type = "ReportUserGameCardEvent";
    public String gameId;
    public String reason;
    public String cardId;
    public String imageUrl;
    public String imageType;
    public String reportedUin;
    public String time;

    /**
     * Optional; when it is null, a success is silent and a failure is only logged.
     */
    public ReportUserGameCardCallback callback;

    public ReportUserGameCardEvent(String reason, String gameId, String cardId, String imageUrl, String reportedUin) {
        this.reason = reason;
        this.gameId = gameId;
        this.cardId = cardId;
        this.imageUrl = imageUrl;
        this.reportedUin = reportedUin;
        imageType = "image";
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        // Restamped on each call, so the time is that of the build, not of construction.
        time = String.valueOf(System.currentTimeMillis());
        // No key is skipped, and a null value prints as the text null.
        return "type=" + type + ";" +
                "gameId=" + gameId + ";" +
                "cardId=" + cardId + ";" +
                "imageUrl=" + imageUrl + ";" +
                "reason=" + reason + ";" +
                "imageType=" + imageType + ";" +
                "reportedUin=" + reportedUin + ";" +
                "time=" + time + ";";
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        LogUtils.debug("TagReportUserGameCard", "fail : " + error);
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

    public void setCallback(ReportUserGameCardCallback callback) {
        this.callback = callback;
    }

    public interface ReportUserGameCardCallback {
        void onSuccess();

        void onFailure(String error);
    }

}
