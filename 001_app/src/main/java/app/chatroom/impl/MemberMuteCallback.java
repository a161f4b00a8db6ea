package app.chatroom.impl;

import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Reports the mute status reply to the list view.
 */
public class MemberMuteCallback extends CacheHolder<ModBigRoomMemberStatusResp> {

    private final RecentListPresenter presenter;

    public MemberMuteCallback(RecentListPresenter delegate, RefTracker router) {
        super(router);
        this.presenter = delegate;
    }

    @Override
    public void onEvent2(int retCode, ModBigRoomMemberStatusResp resp) {
        // Every nonzero code goes to onMemberMuteError. Code 0 alone triggers onMemberMuteChanged,
        // and resp is not used.
        if (retCode != 0) {
            presenter.getView().onMemberMuteError(retCode);
            return;
        }
        presenter.getView().onMemberMuteChanged();
    }

}
