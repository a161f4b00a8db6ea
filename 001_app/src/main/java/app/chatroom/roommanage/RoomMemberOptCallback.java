/*
 * Reports the reply to quitRoom by passing its errCode, success or not, to the listener's
 * onTopicError. The response body is ignored, and nothing happens without a listener.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomMemberOptCallback
    extends CacheHolder<BigRoomMemberOptResp> {

    public final ChatRoomPresenter presenter;

    public RoomMemberOptCallback(ChatRoomPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, BigRoomMemberOptResp response) {
        if (presenter.getListener() != null) {
            presenter.getListener().onTopicError(errCode);
        }
    }
}
