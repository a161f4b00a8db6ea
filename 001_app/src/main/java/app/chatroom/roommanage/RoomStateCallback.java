/*
 * Reports the reply to setAllMuted by passing its errCode, success or failure, to the listener's
 * onSaveError. The response body is ignored, and a missing listener skips the call.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomStateCallback
    extends CacheHolder<BigRoomOptResp> {

    public final ChatRoomPresenter presenter;

    public RoomStateCallback(ChatRoomPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, BigRoomOptResp response) {
        if (presenter.getListener() != null) {
            presenter.getListener().onSaveError(errCode);
        }
    }
}
