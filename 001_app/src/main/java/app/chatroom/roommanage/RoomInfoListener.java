package app.chatroom.roommanage;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.listener.chatroom.ChatRoomListener;
import c.q;

import java.util.List;

public class RoomInfoListener
    extends ChatRoomListener {

    public final ChatRoomPresenter presenter;

    public RoomInfoListener(ChatRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChatRoomsLoaded(List<ChatRoomInfo> rooms) {
        // The parent handler runs first. Then the list is searched for the presenter's room and
        // the result goes to RoomInfoSavedCallback.
        super.onChatRoomsLoaded(rooms);

        q
            .c(new RoomInfoFinder(this, rooms))
            .a(new RoomInfoSavedCallback(this), q.pic);
    }
}
