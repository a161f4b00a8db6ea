/*
 * Declares the sending side of a chat view: a text send that reports a boolean result, a general
 * send with group and clear flags, an HTML send, a room name query and a send toggle. The nested
 * ChatSendCallback receives message list changes, clicks, membership and blocking events.
 */
package chat.view.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.ArrayList;

public interface ChatSendView extends ActivityDelegate {
    /**
     * Unlike sendMsg, this returns a boolean the caller can check.
     */
    boolean sendTextMsg(String clientId, int msgType, String content, boolean append, String userData);

    void sendMsg(String id, int msgType, boolean isSend, boolean isGroup, boolean clear);

    String getRoomName();

    void sendHtml(String url, int code, HtmlBean htmlBean);

    void setSendEnabled(boolean enabled);

    interface ChatSendCallback {
        void onNameChanged(String name, boolean isGroup);

        void onUnreadChanged(int unreadCount);

        void onMsgsChanged(ArrayList<ChatMsg> msgList);

        void onMsgClicked(ChatMsg msg, boolean isRoom);

        void onKicked();

        void onMsgLongClicked(ChatMsg msg, boolean groupMode, boolean isRoom);

        void onSelected(int selected);

        void onMemberJoined(long userId, String name);

        void onReceived(int type);

        void onMsgSaved(ChatMsg chatMsg);

        void onViewFinished();

        void onUserBlocked(int userId);
    }
}
