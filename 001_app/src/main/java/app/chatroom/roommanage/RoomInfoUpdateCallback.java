/*
 * Reports the reply to setOfficialAvatar: onSaveResult gets the errCode together with the two
 * strings stored at construction, passed back unchanged whatever the outcome.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomInfoUpdateCallback
    extends CacheHolder<ModBigRoomInfoResp> {

    public final ChatRoomPresenter presenter;
    /**
     * ChatRoomPresenter fills roomName with the thumbnail URL and roomNotice with the source URL.
     */
    public final String roomName;
    public final String roomNotice;

    public RoomInfoUpdateCallback(ChatRoomPresenter presenter, RefTracker router, String roomName, String roomNotice) {
        super(router);
        this.presenter = presenter;
        this.roomName = roomName;
        this.roomNotice = roomNotice;
    }

    @Override
    public void onEvent2(int errCode, ModBigRoomInfoResp response) {
        if (presenter.getListener() != null) {
            presenter.getListener().onSaveResult(errCode, roomName, roomNotice);
        }
    }
}
