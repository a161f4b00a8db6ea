/*
 * Runs on the UI thread after RoomInfoFinder and passes its result to onInfoLoaded. That result is
 * null when no room matched, and a missing listener skips the call.
 */
package app.chatroom.roommanage;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import bolts.Continuation;
import bolts.Task;

/**
 * Hands the room found by {@link RoomInfoFinder} to the view.
 */
public class RoomInfoSavedCallback implements Continuation<ChatRoomInfo, Void> {

    public final RoomInfoListener listener;

    public RoomInfoSavedCallback(RoomInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public Void then(Task<ChatRoomInfo> task) {
        if (listener.presenter.getListener() != null) {
            listener.presenter.getListener().onInfoLoaded(task.getResult());
        }
        return null;
    }
}
