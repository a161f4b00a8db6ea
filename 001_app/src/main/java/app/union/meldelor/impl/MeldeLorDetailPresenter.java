/*
 * Tracks one room, given as a room name string from which setRoomName parses mRoomId, and answers
 * membership and room-name questions from the union and game room modules. History loads in two
 * steps: fetchRoomInfo, only when the user is logged in, sends a search request whose
 * RoomJoinCallback calls loadMeldeLorHistory on code 0. That method marks the room's items read on
 * a background thread and then gives the stored history to historyListener. mRoomId stays 0 until
 * setRoomName runs, and each request here reads it.
 */
package app.union.meldelor.impl;

import bolts.Task;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.chat.room.ChatRoomUtils;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.meldelor.MeldeLorDetailView;

import java.util.List;

public class MeldeLorDetailPresenter extends ActivityDelegateImpl implements MeldeLorDetailView {
    /**
     * Set only in setRoomName, together with roomName, so the two stay in step.
     */
    public long mRoomId;
    public String roomName;
    public HistoryListener historyListener;

    public MeldeLorDetailPresenter(HistoryListener listener) {
        historyListener = listener;
    }

    @Override
    public void fetchRoomInfo() {
        if (isUserLoggedIn(true)) {
            RoomJoinCallback callback = new RoomJoinCallback(this, getRouter());
            CoreProvider.getInstance().getUnionModule().searchMeldeLor("0", mRoomId, 0, true, callback);
        }
    }

    @Override
    public void loadMeldeLorHistory() {
        // continueWith runs HistoryLoadedHandler whether HistoryLoadTask succeeded or failed, so
        // history is still read and delivered if marking it read throws.
        Task.callInBackground(new HistoryLoadTask(this))
                .continueWith(new HistoryLoadedHandler(this));
    }

    @Override
    public String getRoomName(long roomId) {
        // Game rooms are checked first, so an id known to both modules yields a game room id; null
        // is returned when neither module knows the id.
        if (CoreProvider.getInstance().getGameRoomModule().getRoomInfo(roomId) != null) {
            return ChatRoomUtils.makeGameRoomId(roomId);
        } else if (CoreProvider.getInstance().getUnionModule().getUnionInfo(roomId) != null) {
            return ChatRoomUtils.makeChatRoomId(roomId);
        }
        return null;
    }

    @Override
    public boolean isMember() {
        AccountInfo account = CoreProvider.getInstance().getAccountInfo();
        // No account means not a member; a roomName that is neither a chat room nor a game room
        // name also gives false.
        if (account == null) {
            return false;
        } else if (ChatRoomUtils.isChatRoom(roomName)) {
            return CoreProvider.getInstance().getUnionModule().isInUnion(
                    ChatRoomUtils.parseRoomId(roomName), account.getUserName());
        } else if (ChatRoomUtils.isGameRoom(roomName)) {
            return CoreProvider.getInstance().getGameRoomModule().isInGameRoom(
                    ChatRoomUtils.parseRoomId(roomName), account.getUserName());
        }
        return false;
    }

    public List<MeldeLorHistory> fetchMeldeLorHistory() {
        // The event is posted each time history is fetched, before the read, even when the stored
        // history turns out empty.
        UnionEvent event = new UnionEvent();
        event.action = 1003;
        event.subAction = 10005;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        return CoreProvider.getInstance().getUnionModule().getMeldeLorHistory(mRoomId);
    }

    @Override
    public long getRoomId() {
        return mRoomId;
    }

    @Override
    public void setRoomName(String name) {
        // isMember reads roomName while the requests and HistoryLoadTask read mRoomId, so both are
        // set here in one call.
        mRoomId = ChatRoomUtils.parseRoomId(name);
        roomName = name;
    }

    /**
     * Static accessor used by HistoryLoadTask, which reads the id only when the task runs.
     */
    public static long roomIdOf(MeldeLorDetailPresenter presenter) {
        return presenter.mRoomId;
    }
}
