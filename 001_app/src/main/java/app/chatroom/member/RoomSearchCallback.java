/*
 * Forwards the room search result to ChatRoomPresenter's view whenever one is attached; the code
 * is not checked, so failures also reach onRoomsLoaded with whatever data arrived.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.model.SimpleChatRoomInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class RoomSearchCallback extends CacheHolder<ArrayList<SimpleChatRoomInfo>> {

    final ChatRoomPresenter presenter;

    public RoomSearchCallback(ChatRoomPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, ArrayList<SimpleChatRoomInfo> data) {
        if (presenter.view != null) {
            presenter.view.onRoomsLoaded(data);
        }
    }
}
