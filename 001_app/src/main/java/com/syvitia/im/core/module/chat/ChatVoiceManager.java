/*
 * Sends and downloads voice chat messages. sendVoiceMsg stores the message and calls uploadVoice,
 * which reads the whole file and sends it in a single UploadVoice request; the server's answer
 * goes to the chat module's onSendMsgResult. Failed or offline sends are marked 13 and queued for
 * resend through the lazily fetched ChatMsgDbHelper. Download and status calls reach ChatCallback
 * listeners through dispatchToListeners or dispatchTask, and getVoiceUrl handles the two URL
 * formats.
 */
package com.syvitia.im.core.module.chat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;
import com.syvitia.android.im.core.request.UploadVoiceRequest;
import com.syvitia.android.im.core.response.UploadVoiceResponse;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.chat.ChatCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.RegexUtil;

import java.io.File;
import java.util.concurrent.Callable;

public class ChatVoiceManager extends ListenerModule<ChatCallback> {
    /**
     * Fetched on first use by getChatStorage; read it only through that getter.
     */
    private ChatMsgDbHelper chatStorage;

    public final ChatMsgDbHelper getChatStorage() {
        if (chatStorage == null) {
            chatStorage = CoreModuleHolder.getInstance().getChatMsgDbHelper();
        }
        return chatStorage;
    }

    /**
     * Returns the built message in all cases. If the file at path does not exist, nothing is
     * stored or sent.
     */
    public final ChatMsg sendVoiceMsg(final String strCurrentUserName, final String toUserId, int mCurrentModel, String path, int length, final long sourceServerMsgId, String mCurrentChatFriend, int isSource, String strSourceXml, boolean bReSendMsg) {
        LogUtils.debug("ChatVideoBuss", "Begin uploadVoice");
        ChatMsg msg = SystemMsgParser.buildChatMsg(mCurrentChatFriend, sourceServerMsgId, 2, toUserId, null, path, false);
        msg.setUrl(null);
        msg.setLength(length);
        msg.setResereStr3(isSource != 0 ? ChatXmlUtil.buildSourceXml(isSource, strSourceXml) : strSourceXml); // 来源XML
        if (mCurrentModel == 2) {
            msg.setGroupMemberName(CoreModuleHolder.getInstance().getCurrAccount().getUserName());
        }
        // Any Throwable below is logged, and msg is marked failed (13) and queued for resend.
        try {
            final File faMedia = new File(path);
            if (faMedia.exists()) {
                // A resend reuses the row that is already stored.
                if (!bReSendMsg) {
                    getChatStorage().insertMsg(msg, false, true);
                }
                int iRet = 0;
                if (CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
                    // A result of 0 means only that the request was handed over; the real outcome
                    // arrives later in uploadVoice's callback.
                    iRet = uploadVoice(0, strCurrentUserName, toUserId, path, mCurrentChatFriend, length,
                            msg.getResereStr3());
                } else {
                    iRet = core.getChatModule().getNetworkErrorCode();
                }
                if (iRet != 0) {
                    // -10000 skips the failed status but still queues the message for resend.
                    if (iRet != -10000) {
                        msg.setStatus(13);
                        getChatStorage().updateMsgStatusByFriend(mCurrentChatFriend, 13);
                    }

                    // 保存到重发中
                    getChatStorage().saveResendMsg(msg);
                }
            }
        } catch (Throwable e) {
            LogUtils.debug("ChatVideoBuss", "sendVoiceMsg failed: " + e);
            msg.setStatus(13);
            // Storage calls here are wrapped so that a second failure is only logged and the
            // message is still returned.
            try {
                getChatStorage().updateMsgStatusByFriend(mCurrentChatFriend, 13);
                getChatStorage().saveResendMsg(msg);
            } catch (Throwable t) {
                LogUtils.debug("ChatVideoBuss", "sendVoiceMsg resend not queued: " + t);
            }
        }
        return msg;
    }

    /**
     * 下载语音
     */
    public final void downloadVoice(ChatMsg msg, boolean isAuto) {
        LogUtils.debug("ChatVideoBuss", "Begin downloadVoice http");

        // A null msg yields an empty URL here.
        String url = getVoiceUrl(msg);

        // The status is set to 2 only when a download really starts.
        if (RegexUtil.isWellFormedUrl(url)) {
            // 更新本地消息状态, only once the URL is known to be valid
            getChatStorage().updateMsgStatus(msg.getChatFriend(), msg.getClientMsgID(), 2);
            LogUtils.debug("ChatVideoBuss", "downloadVideo HttpToolkit.downloadFile url=" + url);
            String filePath = FileStorage.getVoiceFilePath(msg.getClientMsgID());
            // Unlike video, the target path uses only the client id, the server id is passed
            // without the source-id fallback, and the download is always flagged as not automatic.
            ChatMsgHelper.downloadMedia(url, filePath,
                    2, msg.getClientMsgID(), msg.getServerMsgID(), msg.getChatFriend(), false);
        } else {
            LogUtils.debug("ChatVideoBuss", "downloadVoice url is invalid, download skipped");
        }
    }

    /**
     * Returns the voice URL: for new-protocol messages the URL field holds JSON whose mediaurl is
     * used. If the JSON does not parse, the raw field is returned; if parsing gives null, the
     * result is an empty string.
     */
    private static String getVoiceUrl(ChatMsg msg) {
        if (msg == null) {
            return "";
        }
        if (ChatMsgHelper.isOldProtocol(msg)) {
            return msg.getUrl();
        } else {
            try {
                String url = msg.getUrl();
                SendMsgMedia media = new Gson().fromJson(url, SendMsgMedia.class);
                return media != null ? media.mediaurl : "";
            } catch (JsonSyntaxException e) {
                return msg.getUrl();
            }
        }
    }

    /**
     * 通知语音传输进度
     */
    public final void notifyVoiceProgress(final String clientMsgId, final int progress, final int total) {
        // Voice progress goes to onDownloadProgress, while video progress goes to
        // onUploadProgress.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((ChatCallback) listener).onDownloadProgress(clientMsgId, progress, total);
            }
        });
    }

    /**
     * Works like updateVideoStatus, with the same rule for the status (3 on failure, otherwise 5
     * for upload or 4 for download), but the message type comes from the caller and is stored as
     * given.
     */
    public final void updateVoiceStatus(final int result, final int msgType, final String mediaUrl, final String filePath, final String clientMsgId, final String strChatUser, final boolean isUploaded) {
        final ChatMsg msg = new ChatMsg();
        msg.setStatus(result);
        msg.setUrl(mediaUrl);
        msg.setMsgType(msgType);
        msg.setFilePath(filePath);
        msg.setClientMsgID(clientMsgId);
        msg.setChatFriend(strChatUser);
        dispatchTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                int msgStatus = isUploaded ? 5 : 4;
                if (msg.getStatus() != 0) {
                    //失败
                    msgStatus = 3;
                }
                msg.setStatus(msgStatus);
                getChatStorage().updateSendResult(msg.getClientMsgID(), msg.getChatFriend(), msg.getMsgType(), result, msgStatus, msg.getFilePath());
                return msg;
            }
        }, new AsyncTaskContinuation() {
            @Override
            public void notifyListener(Object data, CallbackMarker listener) throws Exception {
                ChatMsg msg = (ChatMsg) data;
                // The status already set by the task (3, 4 or 5) is reported as it is.
                final int status = msg.getStatus();
                ((ChatCallback) listener).onDownloadResult(result, null, msg.getClientMsgID(), status, msg.getFilePath());
            }
        });
    }

    /**
     * 语音上传
     */
    public final int uploadVoice(final int iMsgType, final String pcFromUserName,
                                 final String pcToUserName, final String audioFile, final String clientMsgId, final int iVoiceLength, final String pcMsgSource) {
        // The whole file is sent as one piece: offset 0, length of the full file and the end flag
        // set to 1.
        final long startPos = 0;
        byte[] sequence;
        try {
            // Returns -1 if the file cannot be read; no request is sent in that case.
            sequence = FileStorage.readFileBytes(audioFile);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        UploadVoiceRequest request = new UploadVoiceRequest();
        request.pcFromUserName = pcFromUserName;
        request.pcToUserName = pcToUserName;
        request.iOffset = startPos;
        request.iLength = sequence.length;
        request.pcClientMsgId = clientMsgId;
        request.iMsgId = 0;
        request.iForwardFlag = 0;
        request.iCancelFlag = 0;
        request.iEndFlag = 1;
        request.iVoiceLength = iVoiceLength;
        request.pcMsgSource = pcMsgSource;
        request.tData = new SKBuiltinBuffer_t();
        request.tData.pcBuff = sequence;
        request.tData.iLen = sequence.length;
        request.iMsgType = iMsgType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UploadVoice, request, new ResponseCallback() {
            @Override
            public void onResponse(int errCode, String errMsg, int nserial, Object response) {
                UploadVoiceResponse data = (UploadVoiceResponse) response;
                // On failure the caller's clientMsgId is reported, with create time 0 and server
                // id 0.
                if (errCode != 0) {
                    // Type 127 reports as itself; everything else reports to the chat module as
                    // type 34.
                    if (iMsgType == 127) {
                        CoreModuleHolder.getInstance().getChatModule()
                                .onSendMsgResult(errCode, clientMsgId, 0, 127,
                                        false, 0, null);
                    } else {
                        CoreModuleHolder.getInstance().getChatModule()
                                .onSendMsgResult(errCode, clientMsgId, 0,
                                        34, false, 0, null);
                    }
                } else {
                    // On success the response is assumed present, and its ids and create time are
                    // used. Media info is passed only for the non-127 type.
                    if (iMsgType == 127) {
                        CoreModuleHolder.getInstance().getChatModule()
                                .onSendMsgResult(errCode, data.pcClientMsgId, data.iCreateTime,
                                        127, false, data.iMsgId, null);
                    } else {
                        CoreModuleHolder.getInstance().getChatModule()
                                .onSendMsgResult(errCode, data.pcClientMsgId, data.iCreateTime,
                                        34, false, data.iMsgId,
                                        data.pcMediaInfo);
                    }
                }
            }
        });
        // Always 0 once the request is queued, whatever the server later answers.
        return 0;
    }
}
