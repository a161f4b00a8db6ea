/*
 * Holds one report against a chat room member and turns it into a flat payload of key=value pairs,
 * each closed by a semicolon. The constructor fills the fields, time is stamped only when
 * buildPayload runs, and the upload result reaches the optional callback through onUploadSuccess
 * or onUploadFailed. shouldUpload always says yes.
 */
package app.analytics.event;

import android.content.Context;

import com.syvitia.util2.LogUtils;

/**
 * 举报成员
 */
public class ReportChatRoomMemberEvent extends BaseReportEvent {
    public final String type = "ReportChatRoomMemberEvent";
    public String gType;
    public String reason;
    public String gameId;
    public String groupId;
    public String reportedUin;
    public String contentType;
    public String content;
    public String time;

    /**
     * Optional; left null, a success is silent and a failure is only logged.
     */
    public ReportChatRoomMemberCallback callback;

    public ReportChatRoomMemberEvent(String reason, String gameId, String groupId, long gType,
                                     String contentType, String content, String reportedUin) {
        // The numeric chat type is stored as the text that ReportChatRoomEvent.chatTypeOf returns
        // for it, and the payload carries that text.
        this.gType = ReportChatRoomEvent.chatTypeOf(gType);
        this.reason = reason;
        this.gameId = gameId;
        this.groupId = groupId;
        this.contentType = contentType;
        this.content = content;
        this.reportedUin = reportedUin;
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        // Stamped on every call, so building the payload twice gives two different times.
        time = String.valueOf(System.currentTimeMillis());
        // Every key is always written, and a null field comes out as the text null, e.g.
        // gameId=null;.
        return "type=" + type + ";" +
                "gameId=" + gameId + ";" +
                "groupId=" + groupId + ";" +
                "gType=" + gType + ";" +
                "contentType=" + contentType + ";" +
                "reason=" + reason + ";" +
                "content=" + content + ";" +
                "reportedUin=" + reportedUin + ";" +
                "time=" + time + ";";
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        LogUtils.debug("TagReportChatRoomMember", "fail : " + error);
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

    public void setCallback(ReportChatRoomMemberCallback callback) {
        this.callback = callback;
    }

    public interface ReportChatRoomMemberCallback {
        void onSuccess();

        void onFailure(String error);
    }
}
