package chat.message.view;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * BaseChatMsgAdapter implements this and returns true from isLastMessage for an empty list.
 */
public interface ChatListView {

    void onHostDestroy();

    void refreshAll();

    boolean isLastMessage(ChatMsg chatMessageBean);

    void onDetach();

    /** Called before a row handles a tap; the list keeps no state that a tap resets. */
    default void reset() {
    }
}
