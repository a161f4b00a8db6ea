/*
 * Reloads the ChatRoomSelectPresenter view's member list once a FenneVan member update replies,
 * whatever the error code or response.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.UpdateFenneVanMemberResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UpdateFenneVanMemberCallback extends CacheHolder<UpdateFenneVanMemberResponse> {

    public final ChatRoomSelectPresenter presenter;

    public UpdateFenneVanMemberCallback(ChatRoomSelectPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, UpdateFenneVanMemberResponse param) {
        presenter.getView().refreshMemberList();
    }
}
