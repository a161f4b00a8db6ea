package app.chatroom.impl;

import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Reports the reply to putting a room on the remind list (member status op 4, which clears
 * member flag 128) to the list view.
 */
public class MemberMuteCallback extends CacheHolder<ModBigRoomMemberStatusResp> {

    private final RecentListPresenter presenter;

    public MemberMuteCallback(RecentListPresenter delegate, RefTracker router) {
        super(router);
        this.presenter = delegate;
    }

    @Override
    public void onEvent2(int retCode, ModBigRoomMemberStatusResp resp) {
        // Every nonzero code goes to onError. Code 0 alone triggers onAddSuccess,
        // and resp is not used.
        if (retCode != 0) {
            presenter.getView().onError(retCode);
            return;
        }
        presenter.getView().onAddSuccess();
    }

}
