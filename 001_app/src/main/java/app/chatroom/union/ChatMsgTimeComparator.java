/*
 * Sorts chat messages newest first: a larger timestamp sorts before a smaller one, and equal
 * timestamps compare as 0. It compares directly instead of subtracting, so long timestamps cannot
 * overflow the int result.
 */
package app.chatroom.union;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.Comparator;

/**
 * 按时间戳倒序排列
 */
public class ChatMsgTimeComparator implements Comparator<ChatMsg> {
    private final ChatMsgNotifier notifier;

    public ChatMsgTimeComparator(ChatMsgNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public int compare(ChatMsg lhs, ChatMsg rhs) {
        if (lhs.getTimeStamp() > rhs.getTimeStamp()) {
            return -1;
        } else if (lhs.getTimeStamp() < rhs.getTimeStamp()) {
            return 1;
        }

        return 0;
    }
}
