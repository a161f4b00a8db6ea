/*
 * Maps the result of a room operation onto recommendListener: a nonzero code goes to
 * onGameSelected, and 0 goes to onLoadFinished. The listener is used without a null check, so it
 * must be set.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.BigRoomOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoomOptCallback extends CacheHolder<BigRoomOptResp> {
    private final ChatRoomPresenter presenter;

    public RoomOptCallback(ChatRoomPresenter presenter, RefTracker scope) {
        super(scope);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, BigRoomOptResp result) {
        if (errCode != 0) {
            presenter.recommendListener.onGameSelected(errCode);
        } else {
            presenter.recommendListener.onLoadFinished();
        }
    }
}
