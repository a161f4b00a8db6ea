/*
 * Reports the reply to setJoinPassword by passing its errCode to the listener's onRemoveError, for
 * success and failure alike. The response body is ignored, and a missing listener skips the call.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomInfoLoadCallback
    extends CacheHolder<ModBigRoomInfoResp> {

    public final ChatRoomPresenter presenter;

    public RoomInfoLoadCallback(ChatRoomPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ModBigRoomInfoResp response) {
        if (presenter.getListener() != null) {
            presenter.getListener().onRemoveError(errCode);
        }
    }
}
