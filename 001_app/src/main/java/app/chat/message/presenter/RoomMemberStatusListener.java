/*
 * Passes the error code of a member-status change to presenter.callback.onUnreadChanged, including
 * 0 for success, and ignores the response body. Nothing happens when callback is null.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomMemberStatusListener extends CacheHolder<ModBigRoomMemberStatusResp> {
    private final ChatRoomPresenter presenter;

    public RoomMemberStatusListener(ChatRoomPresenter presenter, RefTracker scope) {
        super(scope);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ModBigRoomMemberStatusResp result) {
        if (presenter.callback != null) {
            presenter.callback.onUnreadChanged(errCode);
        }
    }
}
