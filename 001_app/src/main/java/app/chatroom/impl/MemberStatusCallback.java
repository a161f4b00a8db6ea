package app.chatroom.impl;

import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Reports the reply to taking a room off the remind list (member status op 3, which sets
 * member flag 128) to the list view.
 */
public class MemberStatusCallback extends CacheHolder<ModBigRoomMemberStatusResp> {

    private final RecentListPresenter presenter;

    public MemberStatusCallback(RecentListPresenter delegate, RefTracker router) {
        super(router);
        this.presenter = delegate;
    }

    @Override
    public void onEvent2(int retCode, ModBigRoomMemberStatusResp resp) {
        // Any nonzero code counts as failure. Only code 0 reaches onRemoveSuccess, and the
        // response body is never read.
        if (retCode != 0) {
            presenter.getView().onLoadError(retCode);
            return;
        }
        presenter.getView().onRemoveSuccess();
    }

}
