/*
 * Concrete listener with empty hooks for loaded chat-room ids and loaded room info, which
 * subclasses override as needed.
 */
package app.listener.chatroom;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.listener.Listener;

import java.util.List;

public class ChatRoomListener implements Listener {
    public void onChatRoomIdsLoaded(List<Long> ids) {

    }

    public void onChatRoomsLoaded(List<ChatRoomInfo> rooms) {
    }
}
