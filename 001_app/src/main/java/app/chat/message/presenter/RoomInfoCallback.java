/*
 * Forwards the loaded room info to onRoomInfoLoaded whatever the error code, without a null check
 * on recommendListener. The listener must therefore be set before the request is made.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomInfoCallback extends CacheHolder<ChatRoomInfo> {
    private final ChatRoomPresenter presenter;

    public RoomInfoCallback(ChatRoomPresenter presenter, RefTracker scope) {
        super(scope);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ChatRoomInfo result) {
        presenter.recommendListener.onRoomInfoLoaded(result);
    }
}
