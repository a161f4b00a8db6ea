/*
 * Creates and uploads voice chat messages and downloads received ones. createVoiceMsg builds a
 * type 2 message, stores it when upload is false and, while logged in, sends the whole file in one
 * UploadVoice request. The server reply is passed to the task scheduler's onSendResult. Local
 * failures mark the message 13 and queue a resend. queueVoiceUpdate pairs VoiceStatusTask with
 * VoiceStatusCallback so that status changes are saved and then reported.
 */
package app.chat.send;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;
import com.syvitia.android.im.core.request.UploadVoiceRequest;
import com.syvitia.android.im.core.response.UploadVoiceResponse;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;

import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.MsgXmlCodec;
import app.listener.chat.ChatListener;
import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import app.parse.util.ChatStorageUtil;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import app.util.RegexUtils;
import chat.db.ChatDBHelper;

import java.io.File;

public class VoiceSendBuss extends CallbackPresenter<ChatListener> {

    public void downloadVoice(ChatMsg msg, final boolean isPriority) {
        LogUtils.debug("ChatVideoBuss", "Begin downloadVoice http");
        // The status is set to 2 once the URL is known to be valid.
        String url = resolveVoiceUrl(msg);

        // Only a valid URL sets status 2 and starts the download into the voice cache path for
        // this client id.
        if (RegexUtils.isValidUrl(url)) {
            getMsgManager().updateStatus(msg.getChatFriend(), msg.getClientMsgID(), 2);
            LogUtils.debug("ChatVideoBuss", "downloadVideo HttpToolkit.downloadFile url=" + url);
            ChatMsgUtil.sendMedia(url, ChatStorageUtil.getVoiceCachePath(msg.getClientMsgID()), 2,
                    msg.getClientMsgID(), msg.getServerMsgID(), msg.getChatFriend(), isPriority);
        } else {
            LogUtils.debug("ChatVideoBuss", "downloadVoice url is invalid, download skipped");
        }

    }

    /**
     * Fetches the database helper from CoreProvider on first use and keeps it in msgManager for
     * later calls.
     */
    public ChatDBHelper getMsgManager() {
        if (msgManager == null) {
            msgManager = CoreProvider.getInstance().getConfig();
        }
        return msgManager;
    }

    public ChatDBHelper msgManager;

    public ChatMsg createVoiceMsg(String fromUserName, String toUserName, int chatType, String voiceFilePath,
                                  int length, long timeStamp, String clientMsgId, int funFlag, String msgxml, boolean upload) {
        LogUtils.debug("ChatVideoBuss", "Begin uploadVoice");
        // Type 2 message with the voice file path and no content; the URL stays null until the
        // upload result is handled.
        ChatMsg chatMsg = MessageHelper.getInstance().createMsg(clientMsgId, timeStamp, 2, toUserName,
                null,
                voiceFilePath, false);
        // 设置voice Url
        chatMsg.setUrl(null);
        // 设置voice时长
        chatMsg.setLength(length);
        if (funFlag != 0) {
            msgxml = MsgXmlCodec.buildActivityMsgXml(msgxml, funFlag);
        }
        chatMsg.setResereStr3(msgxml);
        if (chatType == 2) {
            chatMsg.setGroupMemberName(host.getCurrentAccount().getUserName());
        }
        // If the file does not exist, nothing is stored or sent, and the unsaved message is
        // returned.
        try {
            // voice文件存在
            if (new File(voiceFilePath).exists()) {
                // With upload set, no row is inserted here.
                if (!upload) {
                    getMsgManager().insertMsg(chatMsg, false);
                }

                int result = 0;
                boolean uploadStat = CoreProvider.getInstance().getGroupManager().isLogined();
                if (uploadStat) {
                    // uploadVoice returns -1 only when the file cannot be read and 0 otherwise, so
                    // server errors come later through its callback, not through result.
                    result = uploadVoice(
                            0, fromUserName, toUserName, voiceFilePath, clientMsgId,
                            length, msgxml);
                } else {
                    result = host.getTaskScheduler().getOfflineErrorCode();
                }

                if (result != 0) {
                    // -10000 skips writing status 13, but the resend is still queued.
                    if (result != -10000) {
                        chatMsg.setStatus(13);
                        getMsgManager().updateStatusById(clientMsgId, 13);
                    }
                    // Any nonzero result queues the message for resend.
                    getMsgManager().enqueueResend(chatMsg);
                }
            }
        } catch (Throwable e) {
            LogUtils.debug("ChatVideoBuss", "createVoiceMsg failed: " + e);
            chatMsg.setStatus(13);
            try {
                getMsgManager().updateStatusById(clientMsgId, 13);
                getMsgManager().enqueueResend(chatMsg);
            } catch (Throwable t) {
                LogUtils.debug("ChatVideoBuss", "createVoiceMsg resend not queued: " + t);
            }
        }
        return chatMsg;
    }

    public void reportVoiceProgress(String clientMsgID, int uploaded, int total) {
        addCallback(new VoiceProgressTask(this, clientMsgID, uploaded, total));
    }

    /**
     * Returns "" for a null message. A sent message uses its URL as stored; a received one holds
     * SendMsgMedia JSON in the URL field and yields its mediaurl, and when the text is not JSON
     * the raw value is used.
     */
    public final String resolveVoiceUrl(ChatMsg msg) {
        if (msg == null) {
            return "";
        }
        String url;
        if (ChatMsgUtil.isOutgoing(msg)) {
            url = msg.getUrl();
        } else {
            try {
                SendMsgMedia tinfo = new Gson().fromJson(msg.getUrl(), SendMsgMedia.class);
                url = tinfo != null ? tinfo.mediaurl : "";
            } catch (JsonSyntaxException e) {
                url = msg.getUrl();
            }
        }
        return url;
    }

    /**
     * 状态变化
     */
    public void queueVoiceUpdate(int event, int type, String url, String content, String clientMsgId, String chatFriend, boolean reset) {
        // The new ChatMsg only carries the values to VoiceStatusTask, which saves the status;
        // VoiceStatusCallback then reports it with the same event.
        ChatMsg msg = new ChatMsg();
        msg.setStatus(event);
        msg.setUrl(url);
        msg.setMsgType(type);
        msg.setFilePath(content);
        msg.setClientMsgID(clientMsgId);
        msg.setChatFriend(chatFriend);
        dispatchTask(
                new VoiceStatusTask(this, reset, msg, event), new VoiceStatusCallback(this, event));
    }

    /**
     * Reads the whole file into memory and sends it in one request: offset 0, end flag 1 and no
     * cancel.
     */
    public int uploadVoice(int poolCoodeType, String fromUser, String toUser, String filePath,
                           String clientMsgID, int length, String msgSource) {
        byte[] voiceBuff;
        try {
            voiceBuff = ChatStorageUtil.readFileBytes(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        UploadVoiceRequest request = new UploadVoiceRequest();
        request.pcFromUserName = fromUser; // 发起方
        request.pcToUserName = toUser; // 消息的接收方
        request.iOffset = 0; // 文件位移
        request.iLength = voiceBuff.length; // voice文件长度
        request.pcClientMsgId = clientMsgID; // 客户端消息id
        request.iMsgId = 0; // 聊天信息id
        request.iForwardFlag = 0;
        request.iCancelFlag = 0; // 发送语音是否要取消
        request.iEndFlag = 1; // 是否为语音结尾标识
        request.iVoiceLength = length; // 音频时长
        request.pcMsgSource = msgSource;
        request.tData = new SKBuiltinBuffer_t();
        request.tData.pcBuff = voiceBuff; // 音频流
        request.tData.iLen = voiceBuff.length; // 音频流长度
        // The caller's type goes into the request; 127 and any other value lead to different
        // reporting below.
        request.iMsgType = poolCoodeType;
        // On success the client id, create time and server id come from the reply, and only the
        // non-127 path passes the media info. On failure the local client id is used with time 0,
        // and the type is 127 or 34.
        ApiManager.getInstance().sendRequest(NetCmd.MM_UploadVoice, request, (ResponseListener<UploadVoiceResponse>) (errorCode, errorDesc, requestId, response) -> {
            if (errorCode == 0) {
                if (poolCoodeType == 127) {
                    // 如果发送音频成功
                    CoreProvider.getInstance().getTaskScheduler().onSendResult(errorCode, errorDesc, response.pcClientMsgId,
                            response.iCreateTime, 127, false, response.iMsgId,
                            null, null);

                } else {
                    CoreProvider.getInstance().getTaskScheduler().onSendResult(errorCode, errorDesc, response.pcClientMsgId,
                            response.iCreateTime, 34, false, response.iMsgId,
                            response.pcMediaInfo, null);
                }
            } else {
                if (poolCoodeType == 127) {
                    CoreProvider.getInstance().getTaskScheduler().onSendResult(errorCode, errorDesc, clientMsgID, 0,
                            127, false, 0, null, null);
                } else {
                    CoreProvider.getInstance().getTaskScheduler().onSendResult(errorCode, errorDesc, clientMsgID,
                            0, 34, false, 0, null, null);
                }
            }
        });
        // 0 means the request was queued, not that the server accepted it.
        return 0;
    }
}
