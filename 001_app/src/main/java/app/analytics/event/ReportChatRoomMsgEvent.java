/*
 * Reports one chat room message. The constructor copies the ids and reason, derives gType from the
 * numeric type, then reads the target, content, content type and server message id out of the
 * ChatMsg through fillContent. buildPayload later writes them as semicolon-closed key=value pairs
 * with a fresh time. The optional callback hears the upload result, and shouldUpload always says
 * yes.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.chat.room.ChatRoomUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.im.core.dao.model.ChatMsg;

public class ReportChatRoomMsgEvent extends BaseReportEvent {
    public final String type = "ReportChatRoomMsgEvent";
    public String gameId;
    public String groupId;

    /**
     * 频道类型, 管理员频道为 "admin"
     */
    public String gType;
    public String reason;
    public String msgId;
    public String toUsername;
    public String reportedUin;
    public String contentType;
    public String content;
    public String time;
    public ReportChatRoomMsgCallback callback;

    public ReportChatRoomMsgEvent(String reason, String gameId, String groupId, long gType, ChatMsg msg, String reportedUin) {
        this.reason = reason;
        this.gameId = gameId;
        this.groupId = groupId;
        // Set before the message is read so that an admin channel can overwrite it with "admin";
        // in the other order the numeric type would win.
        this.gType = ReportChatRoomEvent.chatTypeOf(gType);
        // With a null msg, toUsername, content, contentType and msgId stay null, so the payload
        // has tousername=null and msgId=null and no content pair.
        if (msg != null) {
            toUsername = msg.getChatFriend();
            if (ChatRoomUtils.isAdminChannel(msg.getChatFriend())) {
                this.gType = "admin";
            }
            fillContent(msg);
        }
        this.reportedUin = reportedUin;
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("gameId=").append(gameId).append(";");
        sb.append("groupId=").append(groupId).append(";");
        sb.append("tousername=").append(toUsername).append(";");
        sb.append("gType=").append(gType).append(";");
        sb.append("reason=").append(reason).append(";");
        // content and contentType go in together or not at all; a message type that fillContent
        // does not map leaves content null, so neither key appears.
        if (!TextUtils.isEmpty(content)) {
            sb.append("content=").append(content).append(";");
            sb.append("contentType=").append(contentType).append(";");
        }
        sb.append("msgId=").append(msgId).append(";");
        sb.append("reportedUin=").append(reportedUin).append(";");
        sb.append("time=").append(time).append(";");
        return sb.toString();
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        LogUtils.debug("ReportChatRoomMsgEvent", "fail : " + error);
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

    public void setCallback(ReportChatRoomMsgCallback callback) {
        this.callback = callback;
    }

    /**
     * Final, so a subclass cannot change what the constructor runs. Text messages report their
     * text, while image, video and emojigif messages report their URL; a type 5 message gives
     * content set to its URL and contentType=video. msgId is set for every type, mapped or not.
     */
    public final void fillContent(ChatMsg msg) {
        switch (msg.getMsgType()) {
            case 1:
                content = msg.getContent();
                contentType = "text";
                break;
            case 3:
                content = msg.getUrl();
                contentType = "image";
                break;
            case 5:
                content = msg.getUrl();
                contentType = "video";
                break;
            case 40:
                content = msg.getUrl();
                contentType = "emojigif";
                break;
        }
        msgId = String.valueOf(msg.getServerMsgID());
    }

    public interface ReportChatRoomMsgCallback {
        void onSuccess();

        void onFailure(String error);
    }
}
