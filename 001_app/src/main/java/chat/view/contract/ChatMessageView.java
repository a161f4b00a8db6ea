/*
 * Declares an ActivityDelegate view whose whole contract is the nested ChatMessageCallback. An
 * implementer exposes the current ChatMsg list and answers whether a message is visible. It also
 * receives loads, updates, removals, resends, send progress, counts and custom emoji lists.
 */
package chat.view.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CustomEmoji;

import java.util.List;

public interface ChatMessageView extends ActivityDelegate {
    interface ChatMessageCallback {
        List<ChatMsg> getMsgList();

        void onMsgsLoaded(int duplicate, List<ChatMsg> msgList);

        /**
         * This and getMsgList are the only callback methods that return a value; all the others
         * return nothing.
         */
        boolean isMsgVisible(ChatMsg message);

        void onListRefresh();

        void onNameUpdated(String from, String fromResource);

        void onMsgUpdated(ChatMsg message);

        void onMsgSelected(ChatMsg message);

        void onMsgResend(ChatMsg message);

        void onMsgRemoved(ChatMsg message);

        void onCountChanged(int count);

        void onMsgProgress(ChatMsg message, long progress);

        void onEmojiLoaded(List<CustomEmoji> emojiList);

        void onMsgAdded(ChatMsg message);

        void onMsgSent(ChatMsg message, long sent);

        void onPageChanged(int duration);
    }
}
