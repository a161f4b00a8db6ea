/*
 * Reports the reply to setOpenRoom by passing its errCode, success or not, to the listener's
 * onMuteError. The response body is not read, and nothing is called when no listener is set.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomInfoCallback
    extends CacheHolder<ModBigRoomInfoResp> {

    public final ChatRoomPresenter presenter;

    public RoomInfoCallback(ChatRoomPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ModBigRoomInfoResp response) {
        if (presenter.getListener() != null) {
            presenter.getListener().onMuteError(errCode);
        }
    }
}
