/*
 * Reports the reply to setInMessageList by passing its errCode, success or not, to the listener's
 * onJoinError. The response body is ignored, and nothing happens without a listener.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomMemberStatusCallback
    extends CacheHolder<ModBigRoomMemberStatusResp> {

    public final ChatRoomPresenter presenter;

    public RoomMemberStatusCallback(ChatRoomPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ModBigRoomMemberStatusResp response) {
        if (presenter.getListener() != null) {
            presenter.getListener().onJoinError(errCode);
        }
    }
}
