/*
 * Watches chat room loads for the room that the presenter currently holds in roomInfo. The base
 * listener handles the list first. Then, on the first loaded room whose TUserName matches that
 * room, onRoomsEmpty is called once and the scan stops. Null entries, and a null roomInfo, never
 * match.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.listener.chatroom.ChatRoomListener;

import java.util.List;

public class ChatRoomsLoadedCallback extends ChatRoomListener {
    private final ChatRoomPresenter presenter;

    public ChatRoomsLoadedCallback(ChatRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChatRoomsLoaded(List<ChatRoomInfo> modelList) {
        super.onChatRoomsLoaded(modelList);
        for (ChatRoomInfo model : modelList) {
            if (model != null && presenter.roomInfo != null
                    && model.getTUserName().equals(presenter.roomInfo.getTUserName())) {
                presenter.recommendListener.onRoomsEmpty();
                break;
            }
        }
    }
}
