/*
 * Contract between a view and its history presenter: the presenter takes a talker ID, answers room
 * name, room ID and member-flag queries, and reloads or clears the room's records.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.contract;

import lifecycle.LifecycleListener;
import com.syvitia.im.core.dao.model.MeldeLorHistory;

import java.util.List;

public interface MeldeLorHistoryView extends LifecycleListener {

    /**
     * 设置参数
     */
    void setTalkerId(String talkerId);

    /**
     * 获取聊天室的名称
     */
    String getChatRoomName(long llChatRoomID);

    /**
     * 获取聊天室ID
     */
    long getRoomId();

    /**
     * 将礼包记录标记为已读并重新加载
     */
    void reloadHistory();

    /**
     * 清除聊天室历史聊天
     */
    void clearHistory();

    /**
     * 获取用户在聊天室的权限
     */
    Long getMemberFlag();

    /**
     * Implemented by the view; reloadHistory hands the room's records here after marking them
     * read.
     */
    interface HistoryCallback {
        /**
         * 礼包历史记录返回
         */
        void onHistoryLoaded(List<MeldeLorHistory> gameRoomHistory);
    }
}
