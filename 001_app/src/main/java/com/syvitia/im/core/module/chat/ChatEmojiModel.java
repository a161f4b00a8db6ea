/*
 * Sends emoji chat messages and reports emoji send status and upload progress to ChatCallback
 * listeners. sendEmoji builds a type-6 message and can store it locally first. When logged in, it
 * sends an MM_UploadEmoji request whose reply goes to the chat module's onSendMsgResult. When not
 * logged in, a nonzero network error code gets the message saved for resend. updateEmojiStatus
 * derives a final status inside a dispatched task, writes it to the message store and then
 * notifies listeners. The database helper is fetched lazily from CoreModuleHolder and cached.
 */
package com.syvitia.im.core.module.chat;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.EmojiUploadInfoReq;
import com.syvitia.android.im.core.model.EmojiUploadInfoResp;
import com.syvitia.android.im.core.request.UploadEmojiRequest;
import com.syvitia.android.im.core.response.UploadEmojiResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.chat.ChatCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;

import java.util.concurrent.Callable;

/**
 * 聊天表情Module
 * <p>
 * Chat Emoji interfaces & public method
 * <p>
 * Chat Emoji listener:{@link ChatCallback}
 * <p>
 * <b>callback method:</b><br>
 * {@link ChatCallback#onEmojiStatus(int, String, String, int, String)}<br>
 */
public class ChatEmojiModel extends ListenerModule<ChatCallback> {

    /**
     * Filled on first use by getChatDao. The methods below read it through that getter.
     */
    private ChatMsgDbHelper chatDao;

    public final ChatMsgDbHelper getChatDao() {
        if (chatDao == null) {
            chatDao = CoreModuleHolder.getInstance().getChatMsgDbHelper();
        }
        return chatDao;
    }

    /**
     * 发送表情消息
     *
     * @param clientMsgId   消息ID
     * @param nickName      如clientMsgId不为空则不生效
     * @param loginUserName 用户名
     * @param content       消息内容
     * @param url           表情地址
     * @param md5           表情MD5
     * @param versionCode   当前表情版本号
     * @param versionMode   表情来源
     * @param skipSave      是否跳过保存消息
     */
    public final ChatMsg sendEmoji(String clientMsgId, String nickName, String loginUserName, String content, String url, String md5, int versionCode, String versionMode, boolean skipSave) {

        // 获取消息ID
        long createTime = System.currentTimeMillis();
        // An empty clientMsgId is replaced by a key built from nickName, loginUserName and
        // createTime in milliseconds. That is the only case in which nickName is used.
        if (TextUtils.isEmpty(clientMsgId)) {
            clientMsgId = ChatMsgHelper.buildKey("IGG_EMOJI", nickName, loginUserName, createTime);
        }
        // The timestamp comes from a second clock read and is in seconds. Type 6 is the emoji
        // message type this class also uses in onSendMsgResult and updateEmojiStatus.
        ChatMsg msg = SystemMsgParser.buildChatMsg(clientMsgId, System.currentTimeMillis() / 1000, 6, loginUserName, null,
                content, false);
        msg.setUrl(url);
        msg.setLength(0);
        msg.setMd5(md5);
        // With versionCode 0, versionMode is stored as-is. Otherwise both values go into XML from
        // ChatXmlUtil, and the same value is sent below as pcMsgSource.
        msg.setResereStr3(versionCode != 0 ? ChatXmlUtil.buildSourceXml(versionCode, versionMode) : versionMode);
        // The group member name is the logged-in account's name, not the loginUserName argument.
        msg.setGroupMemberName(CoreModuleHolder.getInstance().getAccountModule().getUserName());

        // 本地插入消息
        if (!skipSave) {
            // When skipSave is true, no local row is written. The send logic below does not depend
            // on this flag.
            getChatDao().insertMsg(msg, false, true);
        }

        // 发送请求
        int iRet = 0;
        // 如果登录成功
        if (CoreModuleHolder.getInstance().getLoginManager().isLogined()) {
            UploadEmojiRequest request = new UploadEmojiRequest();
            // Exactly one item is uploaded, with start position and total length both 0.
            request.iEmojiItemCount = 1;
            request.ptEmojiItem = new EmojiUploadInfoReq[1];
            EmojiUploadInfoReq emojiUploadInfoReq = new EmojiUploadInfoReq();
            emojiUploadInfoReq.pcMD5 = msg.getMd5();
            emojiUploadInfoReq.iStartPos = 0;
            emojiUploadInfoReq.iTotalLen = 0;
            emojiUploadInfoReq.iType = 47;
            emojiUploadInfoReq.pcToUserName = msg.getChatFriend();
            emojiUploadInfoReq.pcClientMsgID = msg.getClientMsgID();
            emojiUploadInfoReq.pcMsgSource = msg.getResereStr3();
            request.ptEmojiItem[0] = emojiUploadInfoReq;
            final ChatMsg chatMsg = msg;
            ApiManager.getInstance().sendRequest(NetCmd.MM_UploadEmoji, request, new ResponseCallback() {
                @Override
                public void onResponse(int errCode, String errMsg, int hashCode, Object object) {

                    UploadEmojiResponse fileUploadResponse = (UploadEmojiResponse) object;
                    // On success, the server's client id, create time and message id go to
                    // onSendMsgResult. The response must hold at least one item in this case.
                    if (errCode == 0) {
                        EmojiUploadInfoResp emojiUploadInfoResp = fileUploadResponse.ptEmojiItem[0];

                        core.getChatModule().onSendMsgResult(errCode, emojiUploadInfoResp.pcClientMsgID, emojiUploadInfoResp.iCreateTime,
                                6, false, emojiUploadInfoResp.iMsgID, null);
                    } else {
                        // On failure, the item's iRet replaces errCode when an item exists. The
                        // local message's own id, timestamp and type are then reported, with
                        // message id 0.
                        if (fileUploadResponse != null && fileUploadResponse.ptEmojiItem != null && fileUploadResponse.ptEmojiItem.length > 0) {
                            errCode = fileUploadResponse.ptEmojiItem[0].iRet;
                        }

                        CoreModuleHolder.getInstance().getChatModule().onSendMsgResult(errCode, chatMsg.getClientMsgID(), chatMsg.getTimeStamp(), chatMsg.getMsgType(), false,
                                0, null);
                    }
                }
            });
        } else {
            // When not logged in, the network error code decides whether the message is marked and
            // queued for resend.
            iRet = core.getChatModule().getNetworkErrorCode();
        }

        // Any nonzero code saves the message for resend. Only codes other than -10000 also set
        // status 13, both on the returned message and in the store.
        if (iRet != 0) {
            if (iRet != -10000) {
                // 更新消息发送状态
                msg.setStatus(13);
                getChatDao().updateMsgStatusByFriend(clientMsgId, 13);
            }
            getChatDao().saveResendMsg(msg);
        }
        // The built message is returned whether or not a request was sent. The server's answer
        // arrives later through the callback.
        return msg;
    }

    /**
     * 更新表情发送状态
     *
     * @param sendStatus  发送状态
     * @param emotionId   表情文件路径
     * @param clientMsgId 消息ID
     * @param chatFriend  消息好友UserName
     * @param isSuccess   是否上传成功
     */
    public final void updateEmojiStatus(final int sendStatus, final String emotionId, String clientMsgId, String chatFriend, final boolean isSuccess) {
        // Only the fields the store update and the listener need are filled, and url is null.
        final ChatMsg chatMsg = new ChatMsg();
        chatMsg.setStatus(sendStatus);
        chatMsg.setUrl(null);
        chatMsg.setMsgType(6);
        chatMsg.setFilePath(emotionId);
        chatMsg.setClientMsgID(clientMsgId);
        chatMsg.setChatFriend(chatFriend);
        // The updated message returned by the callable is handed to the continuation for the
        // listener call.
        dispatchTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                // The final status is 5 on success and 4 on failure, but 3 whenever sendStatus is
                // nonzero. For example, sendStatus 2 with isSuccess true yields 3.
                int status = isSuccess ? 5 : 4;
                if (chatMsg.getStatus() != 0) {
                    status = 3;
                }
                chatMsg.setStatus(status);
                // Both the incoming sendStatus and the derived status are stored, with emotionId
                // as the file path.
                getChatDao().updateSendResult(chatMsg.getClientMsgID(), chatMsg.getChatFriend(), 6, sendStatus, status,
                        chatMsg.getFilePath());
                return chatMsg;
            }
        }, new AsyncTaskContinuation() {
            @Override
            public void notifyListener(Object result, CallbackMarker listener) throws Exception {
                // Listeners get onDownloadResult with the original sendStatus, the derived status
                // and the file path.
                ChatMsg resultMsg = (ChatMsg) result;
                ((ChatCallback) listener).onDownloadResult(sendStatus, null, resultMsg.getClientMsgID(), resultMsg.getStatus(), resultMsg.getFilePath());
            }
        });
    }

    /**
     * Passes userName, msgType and opStatus unchanged to each listener's onUserStatus.
     */
    public final void notifyChatStatus(final String userName, final int msgType, final int opStatus) {
        dispatchToListeners(new AsyncCallbackTask() {

            @Override
            public void notifyListener(CallbackMarker taskMarker) throws Exception {
                ((ChatCallback) taskMarker).onUserStatus(userName, msgType, opStatus);
            }
        });
    }

    /** Upload progress of an emoji message, handed to the chat listeners as the image and video uploads hand theirs. */
    public final void onUploadSpeed(final String clientMsgId, final int progress, final int total) {
        // Makes the same listener call as onUploadProgress below, with progress and total in its
        // current and maximum positions.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((ChatCallback) listener).onUploadProgress(clientMsgId, progress, total);
            }
        });
    }

    /**
     * Upload progress of an emoji message, handed to the chat listeners as the image module does.
     */
    public final void onUploadProgress(final String clientMsgId, final int curDataLen, final int maxDataLen) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((ChatCallback) listener).onUploadProgress(clientMsgId, curDataLen, maxDataLen);
            }
        });
    }
}
