/*
 * Creates, stores and uploads emoji chat messages and reports their status to ChatListener
 * callbacks. createEmojiMsg builds the message and saves it unless it is a resend. When logged in,
 * it uploads the message through uploadEmoji; otherwise it takes the sender's offline error code
 * and marks the message with it. Upload replies go to EmojiUploadCallback, and saveFailedEmoji
 * runs EmojiStatusTask with MsgStatusCallback to record a failure status.
 */
package app.chat.send;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.EmojiUploadInfoReq;
import com.syvitia.android.im.core.request.UploadEmojiRequest;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.util.TimeUtils;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.listener.chat.ChatListener;
import app.presenter.CallbackPresenter;
import chat.db.ChatDBHelper;
import app.chat.msg.helper.MessageHelper;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.MsgXmlCodec;
import app.net.api.ApiManager;

/**
 * 表情
 */
public class EmojiMsgManager extends CallbackPresenter<ChatListener> {
    /**
     * Cached store; it stays null until getMsgStore first resolves it from CoreProvider.
     */
    public ChatDBHelper msgStore;

    /**
     * Exposes the manager's host to other classes through a static call.
     */
    public static ExtendedCoreFacade getHandler(EmojiMsgManager manager) {
        return manager.host;
    }

    public ChatDBHelper getMsgStore() {
        if (msgStore == null) {
            msgStore = CoreProvider.getInstance().getConfig();
        }
        return msgStore;
    }

    /**
     * Queues a VideoProgressTask that carries the message id, progress and video status to the
     * listeners.
     */
    public void addPendingUpload(String clientMsgId, int progress, int videoStatus) {
        addCallback(new VideoProgressTask(this, clientMsgId, progress, videoStatus));
    }

    /**
     * Sends one emoji item per request, with start position and total length both 0. The message
     * source comes from the message's ResereStr3 field, which createEmojiMsg sets from the package
     * type.
     */
    public void uploadEmoji(ChatMsg chatMsg) {
        /**上传表情request*/
        UploadEmojiRequest request = new UploadEmojiRequest();
        request.iEmojiItemCount = 1;
        request.ptEmojiItem = new EmojiUploadInfoReq[1];
        EmojiUploadInfoReq itemReq = new EmojiUploadInfoReq();
        itemReq.pcMD5 = chatMsg.getMd5();
        itemReq.iStartPos = 0;//表情开始位置
        itemReq.iTotalLen = 0;//表情总长度
        itemReq.iType = 47;// Emjoi type
        itemReq.pcToUserName = chatMsg.getChatFriend();
        itemReq.pcClientMsgID = chatMsg.getClientMsgID();
        itemReq.pcMsgSource = chatMsg.getResereStr3();
        request.ptEmojiItem[0] = itemReq;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UploadEmoji, request, new EmojiUploadCallback(this, chatMsg));
    }

    public ChatMsg createEmojiMsg(String clientMsgId, String chatId, String fromUserName, String packageId, String idByPackageId, String emojiId, int emojiType, String packageType, boolean isResend) {
        String clientMsgIndex;
        long time = TimeUtils.currentMillis();
        //安全判断
        if (TextUtils.isEmpty(clientMsgId)) {
            clientMsgIndex = ChatMsgUtil.buildMsgKey("IGG_EMOJI", chatId, fromUserName, time);
        } else {
            clientMsgIndex = clientMsgId;
        }
        ChatMsg chatMsg = MessageHelper.getInstance().createMsg(clientMsgIndex, TimeUtils.currentSeconds(), 6, fromUserName, null, packageId, false);
        // The package id goes to createMsg, the id within the package goes in url and the emoji id
        // goes in md5; uploadEmoji later reads md5 back as the upload MD5.
        chatMsg.setUrl(idByPackageId);
        chatMsg.setLength(0);
        chatMsg.setMd5(emojiId);

        // A non-zero emojiType wraps the package type into activity XML; with type 0 the raw
        // package type is stored.
        if (emojiType != 0) {
            packageType = MsgXmlCodec.buildActivityMsgXml(packageType, emojiType);
        }
        chatMsg.setResereStr3(packageType);

        chatMsg.setGroupMemberName(CoreProvider.getInstance().getCommandQueue().getUserName());
        // A resend skips the insert and goes straight to sending.
        if (!isResend) {
            getMsgStore().insertMsg(chatMsg, false);
        }
        int error;
        // error stays 0 once an upload has been started; when not logged in, it comes from the
        // message sender's offline error code.
        if (CoreProvider.getInstance().getGroupManager().isLogined()) {
            // 发送消息
            uploadEmoji(chatMsg);
            error = 0;
        } else {
            error = host.getMsgSender().getOfflineErrorCode();
        }

        // For any non-zero error the change is announced, and unless the error is -10000 the
        // message first gets status 13, both in memory and in the store. For example, error -10000
        // only notifies and keeps the current status.
        if (error != 0) {
            if (error != -10000) {
                chatMsg.setStatus(13);
                getMsgStore().updateStatusById(clientMsgIndex, 13);
            }
            getMsgStore().notifyMsgChanged(chatMsg);
        }
        return chatMsg;
    }

    /**
     * Builds a bare emoji message (type 6, status check, no url) for the given chat and client id,
     * then runs EmojiStatusTask with MsgStatusCallback on it; isResend is passed through to the
     * task.
     */
    public void saveFailedEmoji(final int check, String filePath, String clientMsgId, String chatId, boolean isResend) {
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setStatus(check);
        chatMsg.setUrl(null);
        chatMsg.setMsgType(6);
        chatMsg.setFilePath(filePath);
        chatMsg.setClientMsgID(clientMsgId);
        chatMsg.setChatFriend(chatId);
        EmojiStatusTask task = new EmojiStatusTask(this, isResend, chatMsg, check);
        dispatchTask(task, new MsgStatusCallback(this, check));
    }
}
