/*
 * Delivers a batch of stored chat messages for one peer uid with a last-page flag, and reports
 * history clearing with a result code.
 */
package app.listener.chat;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;

import app.listener.Listener;

/**
 * 聊天信息列表历史数据
 */
public interface ChatHistoryListener extends Listener {
    void onHistoryMessages(long toUid, List<ChatMsg> chatMessageHistory,  boolean lastPage);

    void onHistoryCleared(int code);
}
