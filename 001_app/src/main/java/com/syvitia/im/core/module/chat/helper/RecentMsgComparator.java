/*
 * Orders recent conversations for a list. Chats of type 1 or 2 that ChatSettings reports as valid
 * come before all others. Within the valid group, a pinned time or, failing that, the last message
 * time sorts newest first, and invalid chats are ordered by last message time, newest first.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.Setting;

import java.util.Comparator;

/**
 * 会话排序比较
 */
public final class RecentMsgComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        RecentMsg recentMsg1 = (RecentMsg) obj1;
        RecentMsg recentMsg2 = (RecentMsg) obj2;
        // Nulls, the same object, an empty user name or a shared user name count as equal, and no
        // settings lookup happens for them.
        if (recentMsg1 == null || recentMsg2 == null || recentMsg1 == recentMsg2
                || TextUtils.isEmpty(recentMsg1.getUserName())
                || TextUtils.isEmpty(recentMsg2.getUserName())
                || recentMsg1.getUserName().equals(recentMsg2.getUserName())) {
            return 0;
        }

        boolean validChatUser1 = isValidChatUser(recentMsg1);
        boolean validChatUser2 = isValidChatUser(recentMsg2);
        if (validChatUser1 && validChatUser2) {
            final Long inserTime1 = getTopTimeStamp(recentMsg1), inserTime2 = getTopTimeStamp(recentMsg2);
            // Neither chat has a msg_top setting, so the newer message time goes first.
            if (inserTime1 == 0 && inserTime2 == 0) {
                if (recentMsg1.getTimeStamp().equals(recentMsg2.getTimeStamp())) {
                    return 0;
                }
                return (recentMsg1.getTimeStamp() < recentMsg2.getTimeStamp()) ? 1 : -1;
            }
            if (inserTime1.equals(inserTime2)) {
                return 0;
            }
            // Descending order: a pinned chat with 1,500,000 goes before an unpinned one with 0,
            // since 0 < 1,500,000 gives 1 for that pair.
            return (inserTime1 < inserTime2) ? 1 : -1;
        }
        if (!validChatUser1) {
            if (validChatUser2) {
                return 1;
            }
            if (recentMsg1.getTimeStamp().equals(recentMsg2.getTimeStamp())) {
                return 0;
            }
            return (recentMsg1.getTimeStamp() < recentMsg2.getTimeStamp()) ? 1 : -1;
        }
        // Only the first chat is valid here, so it goes first.
        return -1;
    }

    private static boolean isValidChatUser(RecentMsg recentMsg) {
        boolean result = false;
        switch (recentMsg.getChatType()) {
            case 1:
            case 2:
                result = ChatSettings.isValidChat(recentMsg.getUserName());
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 有置顶设置时返回置顶时间(毫秒)，否则返回0
     */
    private static Long getTopTimeStamp(RecentMsg recentMsg) {
        Long time = 0L;
        switch (recentMsg.getChatType()) {
            case 1:
            case 2:
                Setting setting = ChatSettings.getSetting(recentMsg.getUserName(), "msg_top");
                if (setting != null) {
                    time = setting.getInsertTime();
                    // A missing or older pin time is raised to the last message time; the pin time
                    // divided by 1000 is compared with the timestamp. For example, a pin of
                    // 1,000,000 and a message timestamp of 1500 give 1,500,000.
                    if (time == null || (time / 1000) < recentMsg.getTimeStamp()) {
                        time = recentMsg.getTimeStamp() * 1000;
                    }
                }
                break;
            default:
                break;
        }
        return time;
    }
}
