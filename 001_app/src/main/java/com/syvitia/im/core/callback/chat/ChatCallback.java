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

    /**
     * Any class implementing this interface directly must define every method below. Extending
     * ChatCallbackAdapter supplies empty bodies instead, so adding a method here also requires
     * adding one there.
     */
    void onTextChanged(String text, String uuid);

    void onOpenChat(String contactName, boolean isShowKeyboard);

    void onChatStateChanged(int state, String chatUserName, int count, int type);

    void onChatClosed(String nearChatUser, int action, int type);
    
    void onFriendDeleted(String nearChatUser, int action, int type);

    void onChatMsg(ChatMsg msg);

    void onChatCountChanged(String text, int chatCount, int chatNewCount);

    void onDataReceived(DataBean msgBean, String text);
    
    void onSendError(int channelId, String receiver, String clientMsgId, int time, int errorCode);

    void onCollectStatusChanged(int channelId, String receiver, String clientMsgId, int time, String status);
    
    void onDeleteFailed(int channelId, int msgId, String chatUserName);
}
