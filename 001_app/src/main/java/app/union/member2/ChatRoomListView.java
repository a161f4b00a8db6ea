/*
 * Declares a keyword room search and a nested callback that takes a list of rooms and a separate
 * finished signal.
 */
package app.union.member2;

import com.syvitia.android.im.core.model.SimpleChatRoomInfo;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface ChatRoomListView extends ActivityDelegate {

    void searchRooms(String keyword);

    interface ChatRoomListCallback {
        void onRoomsLoaded(List<SimpleChatRoomInfo> rooms);

        void onRoomsFinished();
    }
}
