/*
 * Pages through a room's channel list, which is kept as two sections: admin rooms and celebrity
 * rooms. The state lives on the presenter: one skip cursor per section, the next get type, and two
 * insertion-ordered maps keyed by group id. loadChannels sends that state to the big-room module,
 * and RoomListCallback writes the new cursors, type and rooms back through the static accessors.
 */
package app.chatroom.roommanage;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;

import java.util.LinkedHashMap;
import java.util.Map;

import app.chatroom.view.ChatRoomListView;
import app.chatroom.view.ChatRoomListView.ChatRoomListListener;
import app.resources.strings.CoreProvider;
import app.lifecycle.delegate.ActivityDelegateImpl;

public class RoomListPresenter extends ActivityDelegateImpl implements ChatRoomListView {

    public ChatRoomListListener view;

    public long iAdminRoomSkip;
    public long iCelebrityRoomNextSkip;
    public int nextGetType;

    public Map<String, ChatRoomListBean> adminRoomMap;// 运营
    public Map<String, ChatRoomListBean> celebrityRoomMap;// 名人

    public RoomListPresenter(final ChatRoomListListener v) {
        this.view = v;
        // LinkedHashMap keeps rooms in arrival order, which is the order the list shows them in.
        adminRoomMap = new LinkedHashMap<>();
        celebrityRoomMap = new LinkedHashMap<>();
    }

    public static ChatRoomListListener getView(RoomListPresenter presenter) {
        return presenter.view;
    }

    public static Map<String, ChatRoomListBean> getAdminRoomMap(RoomListPresenter presenter) {
        return presenter.adminRoomMap;
    }

    public static Map<String, ChatRoomListBean> getCelebrityRoomMap(RoomListPresenter presenter) {
        return presenter.celebrityRoomMap;
    }

    public static int getNextGetType(RoomListPresenter presenter) {
        return presenter.nextGetType;
    }

    public static int setNextGetType(RoomListPresenter presenter, int nextGetType) {
        presenter.nextGetType = nextGetType;
        return nextGetType;
    }

    public static long setAdminRoomNextSkip(RoomListPresenter presenter, long iAdminRoomSkip) {
        presenter.iAdminRoomSkip = iAdminRoomSkip;
        return iAdminRoomSkip;
    }

    @Override
    public void loadChannels(boolean isReload, long roomId) {
        // A reload clears both maps and both cursors and sets the get type back to 3.
        if (isReload) {
            iAdminRoomSkip = 0;
            iCelebrityRoomNextSkip = 0;
            adminRoomMap.clear();
            celebrityRoomMap.clear();
            nextGetType = 3;
        }
        long iAdminCount = 0;
        // Admin rooms are requested, 50 at most, only while the get type is 3; for any other type
        // the admin count is 0. Celebrity rooms are always requested 20 at a time.
        if (nextGetType == 3) {
            iAdminCount = 50L;
        }
        CoreProvider.getInstance().getBigRoomModule().requestRooms(nextGetType, roomId, iAdminRoomSkip, iAdminCount, iCelebrityRoomNextSkip, 20L,
                new RoomListCallback(this, getRouter()));

    }

    public static long setCelebrityRoomNextSkip(RoomListPresenter presenter, long iCelebrityRoomNextSkip) {
        presenter.iCelebrityRoomNextSkip = iCelebrityRoomNextSkip;
        return iCelebrityRoomNextSkip;
    }

}
