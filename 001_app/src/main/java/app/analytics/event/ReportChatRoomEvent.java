/*
 * Sends a user report against someone in a chat room and passes the upload outcome to an optional
 * ReportListener set with setListener. The constructor converts the numeric room type to a name
 * with chatTypeOf, and that name is sent as gType along with the reason, game, group and reported
 * uin. buildPayload stamps time on every call. Without a listener, a failure is only logged and a
 * success produces no output.
 */
package app.analytics.event;

import android.content.Context;

import com.syvitia.util2.LogUtils;

/**
 * 举报Chatroom点击事件
 *
 */
public class ReportChatRoomEvent extends BaseReportEvent {
    public final String type = "ReportChatRoomEvent";
    public String chatType;
    public String reason;
    public String gameId;
    public String groupId;
    public String reportedUin;
    public String time;
    /**
     * The listener is read only inside the upload callbacks, so setListener must run before the
     * upload finishes for the outcome to reach it.
     */
    public ReportListener listener;

    public ReportChatRoomEvent(String reason, String gameId, String groupId, long roomType, String reportedUin) {
        this.chatType = chatTypeOf(roomType);
        this.reason = reason;
        this.gameId = gameId;
        this.groupId = groupId;
        this.reportedUin = reportedUin;
    }

    @Override
    public String buildPayload(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("gameId=").append(gameId).append(";");
        sb.append("groupId=").append(groupId).append(";");
        sb.append("gType=").append(chatType).append(";");
        sb.append("reason=").append(reason).append(";");
        sb.append("reportedUin=").append(reportedUin).append(";");
        sb.append("time=").append(time).append(";");
        return sb.toString();
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public void onUploadSuccess(Context context) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {
        LogUtils.debug("TagReportChatRoom", "fail : " + errorCode);
        if (listener != null) {
            listener.onFail(errorCode);
        }
    }

    /**
     * 获取房间类型
     */
    public static String chatTypeOf(long inegerRomType) {
        // Mapping example: 1000 gives bigroom and 1001 gives bigroomAdmin. 0 and 2001 both give
        // chatroom, and 2000 gives gameroom. 1002 and any unlisted value give bigroomCelebrity.
        if (inegerRomType == 1000L) {
            return "bigroom";
        } else if (inegerRomType == 1001L) {
            return "bigroomAdmin";
        } else if (inegerRomType == 1002L) {
            return "bigroomCelebrity";
        } else if (inegerRomType == 0L) {
            return "chatroom";
        } else if (inegerRomType == 2000L) {
            return "gameroom";
        } else if (inegerRomType == 2001L) {
            return "chatroom";
        } else if (inegerRomType == 0L) {
            return "chatroom";
        } else {
            return "bigroomCelebrity";
        }
    }

    /**
     * onFail receives the same errorCode that was passed to onUploadFailed.
     */
    public interface ReportListener {
        void onSuccess();

        void onFail(String errorCode);
    }
}
