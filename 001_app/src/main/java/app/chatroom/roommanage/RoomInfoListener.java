/*
 * When the room list loads, runs the base handler first. It then finds the presenter's room off
 * the UI thread with RoomInfoFinder and delivers the result on the UI thread through
 * RoomInfoSavedCallback.
 */
package app.chatroom.roommanage;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.listener.chatroom.ChatRoomListener;
import bolts.Task;

import java.util.List;

public class RoomInfoListener
    extends ChatRoomListener {

    public final ChatRoomPresenter presenter;

    public RoomInfoListener(ChatRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChatRoomsLoaded(List<ChatRoomInfo> rooms) {
        super.onChatRoomsLoaded(rooms);

        Task
            .callInBackground(new RoomInfoFinder(this, rooms))
            .continueWith(new RoomInfoSavedCallback(this), Task.UI_THREAD_EXECUTOR);
    }
}
