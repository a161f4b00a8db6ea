/*
 * Reports the reply to showProgress, room operation 1, by passing its errCode to the listener's
 * onFailure whatever the outcome. The response body is ignored.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomOptCallback
    extends CacheHolder<BigRoomOptResp> {

    public final ChatRoomPresenter presenter;

    public RoomOptCallback(ChatRoomPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, BigRoomOptResp response) {
        if (presenter.getListener() != null) {
            presenter.getListener().onFailure(errCode);
        }
    }
}
