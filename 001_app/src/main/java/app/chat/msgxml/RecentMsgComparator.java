/*
 * Orders recent-chat entries with pinned chats of type 1 or 2 first, sorted among themselves by
 * pin time, newest first. All other entries follow by timestamp, newest first. Entries that are
 * null, identical, lack a user name or share a user name compare as equal.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.dao.model.Setting;

import java.util.Comparator;

/**
 * <p>聊天记录比较器</p><br/>
 * <ol>
 * <li>以下情况返回0
 *     <ol>
 *     <li>o1 == null
 *     <li>o2 == null
 *     <li>o1 == o2
 *     </ol>
 * <li>ID比较
 * <li>置顶聊天排在前面，其余按时间倒序
 * </ol>
 */
public class RecentMsgComparator implements Comparator<RecentMsg> {

    @Override
    public int compare(RecentMsg o1, RecentMsg o2) {

        if (o1 == null || o2 == null || o1 == o2) return 0;
        if (TextUtils.isEmpty(o1.getUserName()) || TextUtils.isEmpty(o2.getUserName())) {
            return 0;
        }
        if (o1.getUserName().equals(o2.getUserName())) {
            return 0;
        }

        // 情况1 o1 置顶聊天，o2 非置顶聊天
        // 情况2 o1 置顶聊天，o2 置顶聊天
        // 情况3 o1 非置顶聊天，o2 非置顶聊天
        // 情况4 o1 非置顶聊天，o2 置顶聊天
        boolean t1 = isChatType(o1);
        boolean t2 = isChatType(o2);

        // getTopTime returns 0 only when no msg_top setting exists. If neither pinned chat has
        // one, timestamps decide the order.
        if (t1 && t2) { // 情况2
            Long top1 = getTopTime(o1);
            Long top2 = getTopTime(o2);

            if (top1 == 0 && top2 == 0) { //都没有置顶时间
                if (!o1.getTimeStamp().equals(o2.getTimeStamp())) {
                    return (o1.getTimeStamp() < o2.getTimeStamp()) ? 1 : -1;
                }
                return 0;
            }

            if (!top1.equals(top2)) {
                // A larger pin time sorts first. For example, 2000 comes before 1000 because the
                // smaller value returns 1.
                return (top1 < top2) ? 1 : -1;
            }

            return 0;
        }

        if (t1) { // 情况1
            return -1;
        }

        if (t2) { // 情况4
            return 1;
        }

        if (!o1.getTimeStamp().equals(o2.getTimeStamp())) { // 情况3
            return (o1.getTimeStamp() < o2.getTimeStamp()) ? 1 : -1;
        }

        return 0;
    }

    public final boolean isChatType(RecentMsg recentMsg) {
        int chatType = recentMsg.getChatType();
        if (chatType == 1
                || chatType == 2) {
            return ChatSettings.isTopChat(recentMsg.getUserName());
        }
        return false;
    }

    /**
     * Returns the pin time in milliseconds, never earlier than the entry's timestamp, which is
     * treated as seconds and multiplied by 1000. For timestamp 1500 and an insert time of
     * 1,400,000 ms, 1400 is below 1500, so the result is 1,500,000.
     */
    public final Long getTopTime(RecentMsg recentMsg) {
        int chatType = recentMsg.getChatType();
        if (chatType == 1
                || chatType == 2) {
            Setting setting =
                    ChatSettings.getSetting(recentMsg.getUserName(), "msg_top");
            if (setting != null) {
                Long time = setting.getInsertTime();
                if (time != null && time / 1000 >= recentMsg.getTimeStamp()) {
                    return time;
                } else {
                    return recentMsg.getTimeStamp() * 1000;
                }
            }
        }
        return 0L;
    }

}
