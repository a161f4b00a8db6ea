/*
 * Completes ChatRoomSelectPresenter.deleteRecent. A nonzero error code goes to the view's
 * onCountChanged2, and success goes to onRequestsRefreshed. The view from getView is used without
 * a null check, so it must still be set when the response arrives.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomMemberStatusCallback extends CacheHolder<ModBigRoomMemberStatusResp> {
    private final ChatRoomSelectPresenter presenter;

    public RoomMemberStatusCallback(ChatRoomSelectPresenter presenter, RefTracker scope) {
        super(scope);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ModBigRoomMemberStatusResp result) {
        if (errCode != 0) {
            presenter.getView().onCountChanged2(errCode);
        } else {
            presenter.getView().onRequestsRefreshed();
        }
    }
}
