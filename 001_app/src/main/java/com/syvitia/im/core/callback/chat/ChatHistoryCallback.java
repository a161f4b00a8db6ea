/*
 * Declares the chat-history listener: one event delivers a batch of history messages with a
 * loadMore flag, and another reports a status code.
 */
package com.syvitia.im.core.callback.chat;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;

/**
 * 
 * 访问聊天历史记录回调处理类
 * 
 */
public interface ChatHistoryCallback extends CallbackMarker {

    void onHistoryLoaded(long msgId, List<ChatMsg> historyMsgs, boolean loadMore);

    void onHistoryStatus(int status);

}
