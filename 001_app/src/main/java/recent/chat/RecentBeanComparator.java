/*
 * Orders recent-chat entries for the list. Pinned (top) chats come before all others and sort
 * among themselves by pin time, newest first. The rest sort by message timestamp, newest first.
 * Pin status and pin time come from per-user chat settings and apply only to chat types 1, 2 and
 * 7. Entries that are null, the same object, share a user name, or have an empty user name compare
 * as equal.
 */
package recent.chat;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Setting;
import com.syvitia.im.core.module.chat.model.RecentBean;

import app.chat.msgxml.ChatSettings;

import java.util.Comparator;

/**
 * 最近聊天列表排序
 */
public class RecentBeanComparator implements Comparator<RecentBean> {

    @Override
    public int compare(RecentBean lhs, RecentBean rhs) {
        if (lhs == null || rhs == null
                || lhs == rhs
                || TextUtils.isEmpty(lhs.getUserName())
                || TextUtils.isEmpty(rhs.getUserName())) {
            return 0;
        }
        if (lhs.getUserName().equals(rhs.getUserName())) {
            return 0;
        }

        boolean leftTop = isFavoriteChat(lhs);
        boolean rightTop = isFavoriteChat(rhs);
        // Timestamps are boxed Longs, so ties are checked with equals rather than ==.
        Long leftTime = lhs.getTimeStamp();

        if (leftTop && rightTop) {
            // Both were topped: compare by top-timestamp.
            Long leftTopTime = getTopTimeStamp(lhs);
            Long rightTopTime = getTopTimeStamp(rhs);

            if (leftTopTime == 0L && rightTopTime == 0L) {
                // Neither has explicit top-timestamp: fall back to message time.
                if (leftTime.equals(rhs.getTimeStamp())) {
                    return 0;
                }
                // Returning 1 when the left entry is older puts newer entries first; e.g. left 100
                // and right 200 gives 1.
                return leftTime < rhs.getTimeStamp() ? 1 : -1;
            }

            if (leftTopTime.equals(rightTopTime)) {
                return 0;
            }
            // If only one pin time is 0, that entry counts as older and sorts after the other
            // pinned chat.
            return leftTopTime < rightTopTime ? 1 : -1;
        }

        if (leftTop) {
            return -1;
        }
        if (rightTop) {
            return 1;
        }

        // Neither is topped: sort by message timestamp, descending.
        if (leftTime.equals(rhs.getTimeStamp())) {
            return 0;
        }
        return leftTime < rhs.getTimeStamp() ? 1 : -1;
    }

    /** 是否为置顶聊天 */
    public final boolean isFavoriteChat(RecentBean lastChatMsg) {
        int chatType = lastChatMsg.getChatType();
        switch (chatType) {
            case 1:
            case 2:
            case 7:
                return ChatSettings.isTopChat(lastChatMsg.getUserName());
            default:
                return false;
        }
    }

    /** 获取置顶的时间戳 */
    public final Long getTopTimeStamp(RecentBean lastChatMsg) {
        int chatType = lastChatMsg.getChatType();
        switch (chatType) {
            case 1:
            case 2:
            case 7:
                // The msg_top insert time is in milliseconds while the message timestamp is in
                // seconds, which is why the code multiplies by 1000 and divides by 1000.
                Setting setting = ChatSettings.getSetting(lastChatMsg.getUserName(), "msg_top");
                if (setting != null) {
                    Long insertTime = setting.getInsertTime();
                    if (insertTime == null) {
                        return lastChatMsg.getTimeStamp() * 1000;
                    }
                    // A message newer than the pin makes the message time the pin time, so new
                    // activity lifts a pinned chat; e.g. insert 5000000 ms (5000 s) with a message
                    // at 6000 s returns 6000000.
                    if (insertTime / 1000 < lastChatMsg.getTimeStamp()) {
                        return lastChatMsg.getTimeStamp() * 1000;
                    }
                    return insertTime;
                }
        }
        // Other chat types, and the listed types with no msg_top setting, fall through to 0, which
        // compare treats as no pin time.
        return 0L;
    }
}
