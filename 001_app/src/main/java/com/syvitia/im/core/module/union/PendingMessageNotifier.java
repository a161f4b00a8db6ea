/*
 * Holds at most one pending mention and one latest message and, on demand, reports one of them to
 * the union listener if it is recent enough. A mention takes priority over the latest message, and
 * both slots are cleared after every report attempt. History messages are ignored when recording.
 */
package com.syvitia.im.core.module.union;

import android.text.TextUtils;

import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.union.UnionCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;

public final class PendingMessageNotifier {
    public ArrayList<ChatMsg> msgList;
    public int unreadCount;
    /**
     * Must be non-null; notifyPending and clearUnread call it without a check.
     */
    private UnionCallback listener;
    private ChatMsg atMsg;
    private ChatMsg lastMsg;

    public PendingMessageNotifier(UnionCallback listener) {
        this.msgList = new ArrayList();
        this.listener = listener;
    }

    /**
     * An empty or null target list stores the message as a mention for everyone. Otherwise the
     * semicolon-separated names must contain the current user name exactly: "ann;bo" matches bo
     * but not b. A match also calls ChatSettings.setDisturbAlarmCount(false).
     */
    public final void handleAtMessage(ChatMsg msg, String atUserList) {
        if (msg != null && msg.mMessageBean.isHistoryMsg) {
            return;
        }
        if (TextUtils.isEmpty(atUserList)) {
            this.atMsg = msg;
            ChatSettings.setDisturbAlarmCount(false);
        } else {
            String[] strings = atUserList.split(";");
            final AccountInfo userInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
            if (userInfo != null) {
                String userName = userInfo.getUserName();
                for (String string : strings) {
                    if (string.equals(userName)) {
                        this.atMsg = msg;
                        ChatSettings.setDisturbAlarmCount(false);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 记录最新消息（历史消息除外）
     */
    public final void setLastMessage(final ChatMsg msg) {
        if (msg != null && msg.mMessageBean.isHistoryMsg) {
            return;
        }
        this.lastMsg = msg;
    }

    /**
     * 通知监听者待处理的消息，返回是否有待处理的消息
     */
    public final boolean notifyPending() {
        // Returns false only when nothing is pending; true is returned even if the message was too
        // old to report.
        if (lastMsg == null && atMsg == null) {
            return false;
        }

        ChatMsg atChatMsg = atMsg;
        ChatMsg lastChatMsg = lastMsg;

        if (atMsg != null) {
            final String roomName = atChatMsg.getChatFriend();
            final long timestamp = atChatMsg.getTimeStamp();

            // Timestamps are treated as seconds. With now at 10000 and a timestamp of 9400 the age
            // is 600 s, or 10 minutes, reported if AppConfig.requestTimeout is at least 10.
            // Integer division counts 119 s as 1 minute.
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            long seconds = currentTimeSeconds - timestamp;
            long minutes = seconds / 60;

            if (minutes <= AppConfig.requestTimeout) {
                String msgId = atChatMsg.getGroupMemberDisplayName();
                String userId = atChatMsg.getGroupMemberName();
                String content = atMsg.getContent();
                // A mention report uses kind 0, no server message id, and includes the content.
                listener.onUnionChanged(0, roomName, null, timestamp, msgId, userId, content);
            }

        } else if (lastMsg != null) {
            ChatIdUtil.parseRoomId(lastChatMsg.getChatFriend());

            CoreModuleHolder.getInstance().getAccountInfo().getUserName();

            final String roomName = lastChatMsg.getChatFriend();

            final long timestamp = lastChatMsg.getTimeStamp();
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            long seconds = currentTimeSeconds - timestamp;
            long minutes = seconds / 60;

            if (minutes <= AppConfig.requestTimeout) {
                String msgId = lastChatMsg.getGroupMemberDisplayName();
                String userId = lastChatMsg.getGroupMemberName();
                String content = null;
                // A latest-message report uses kind 1, passes the server message id as text and
                // omits the content.
                listener.onUnionChanged(1, roomName, String.valueOf(lastChatMsg.getServerMsgID()),
                        timestamp, msgId, userId, content);
            }
        }

        // Cleared whether or not the listener was called, so a stale message is dropped, not
        // retried.
        atMsg = null;
        lastMsg = null;
        return true;
    }

    /**
     * The listener is told only when a positive count drops to zero.
     */
    public final void clearUnread() {
        if (unreadCount > 0) {
            unreadCount = 0;
            listener.onUnionLoaded();
        }
    }
}
