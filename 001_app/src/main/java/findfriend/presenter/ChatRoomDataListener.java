/*
 * Chat room listener that asks the search view to start a new search after the base class has
 * handled loaded chat room ids or loaded chat rooms.
 */
package findfriend.presenter;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.listener.chatroom.ChatRoomListener;
import findfriend.contract.ContactSearchView.ContactSearchListener;

import java.util.List;

public class ChatRoomDataListener extends ChatRoomListener {
    private final SearchPresenter presenter;

    public ChatRoomDataListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChatRoomIdsLoaded(List<Long> list) {
        super.onChatRoomIdsLoaded(list);

        ContactSearchListener listener = presenter.view;
        // A null view means the event only reaches the base class and no search is started.
        if (listener != null)
            listener.onSearchStart();
    }

    @Override
    public void onChatRoomsLoaded(List<ChatRoomInfo> list) {
        super.onChatRoomsLoaded(list);

        ContactSearchListener listener = presenter.view;
        if (listener != null)
            listener.onSearchStart();
    }
}
