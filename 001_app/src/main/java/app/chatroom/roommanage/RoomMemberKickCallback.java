/*
 * Reports the reply to setDoNotDisturb by passing its errCode, success or not, to the listener's
 * onPublicError. The response body is ignored, and nothing happens without a listener.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomMemberKickCallback
    extends CacheHolder<ModBigRoomMemberStatusResp> {

    public final ChatRoomPresenter presenter;

    public RoomMemberKickCallback(ChatRoomPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ModBigRoomMemberStatusResp response) {
        if (presenter.getListener() != null) {
            presenter.getListener().onPublicError(errCode);
        }
    }
}
