/*
 * Reports the reply to setRoomName. errCode 0 sends the requested name to onNameError, and any
 * other code sends the errCode to onLoadError; nothing is sent without a listener.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomNameUpdateCallback
    extends CacheHolder<ModBigRoomInfoResp> {

    public final ChatRoomPresenter presenter;
    /**
     * This is the name from the request, kept so that the success path can report it.
     */
    public final String roomName;

    public RoomNameUpdateCallback(ChatRoomPresenter presenter, RefTracker router, String roomName) {
        super(router);
        this.presenter = presenter;
        this.roomName = roomName;
    }

    @Override
    public void onEvent2(int errCode, ModBigRoomInfoResp response) {
        if (errCode == 0) {
            if (presenter.getListener() != null) {
                presenter.getListener().onNameError(roomName);
            }
        } else {
            if (presenter.getListener() != null) {
                presenter.getListener().onLoadError(errCode);
            }
        }
    }
}
