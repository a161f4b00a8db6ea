/*
 * Declares the chat event contract: content and status updates, send, download and upload
 * progress, received messages, relay and send results, and server updates. Its eleven abstract
 * methods must be supplied by any direct implementer. The three default methods at the end do
 * nothing unless overridden, so they can be added without breaking existing implementers.
 */
package com.syvitia.im.core.callback.chat;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.thread.DataBean;

/**
 * 
 * 聊天事件回调处理类
 * 
 */
public interface ChatCallback extends CallbackMarker {

    void onContentUpdated(String text, String uuid);

    void onMsgStatus(String contactName, boolean isShowKeyboard);

    void onSendProgress(int state, String chatUserName, int count, int type);

    void onUserStatus(String nearChatUser, int action, int type);
    
    void onDownloadProgress(String nearChatUser, int action, int type);

    void onReceiveMsg(ChatMsg msg);

    void onUploadProgress(String text, int chatCount, int chatNewCount);

    void onRelayMsgResult(DataBean msgBean, String text);
    
    /**
     * The send and download results both identify a message by channel, receiver and client
     * message id.
     */
    void onSendResult(int channelId, String receiver, String clientMsgId, int time, int errorCode);

    void onDownloadResult(int channelId, String receiver, String clientMsgId, int time, String status);
    
    void onServerMsgUpdate(int channelId, int msgId, String chatUserName);

    /** A secret (burn-after-reading) message arrived. */
    default void onSecretMsg(ChatMsg chatMsg) {
    }

    /** A video download for saving finished. */
    default void onSavingVideo(int iMsgId, String strFromUserName, String strUrl, int iSaving, String strFilePath) {
    }

    /** The client log at logPath is ready to be posted. */
    default void onPostLog(String logPath, boolean bSilent) {
    }
}
