/*
 * Connects the game popup to the presenter: "more" loads the room list with false, and picking a
 * game asks the presenter to select that game id.
 */
package app.chatroom.listener;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;

public class ChatRoomPanelCallback implements GamePopup.PopupCallback {
    private final ChatRoomFragment fragment;

    public ChatRoomPanelCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick() {
        fragment.getPresenter().loadRoomList(false);
    }

    @Override
    public void onGameClick(long gameId) {
        fragment.getPresenter().selectGame(gameId);
    }
}
