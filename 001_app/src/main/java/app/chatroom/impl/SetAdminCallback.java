/*
 * Passes the reply to RoomMemberPresenter.cancelManager, member operation 3, to the view's
 * onCancelManagerResult as a bare return code. The response body is ignored, and a null view drops
 * the result.
 */
package app.chatroom.impl;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SetAdminCallback extends CacheHolder<BigRoomMemberOptResp> {

    private final RoomMemberPresenter presenter;

    public SetAdminCallback(RoomMemberPresenter delegate, RefTracker router) {
        super(router);
        this.presenter = delegate;
    }

    @Override
    public void onEvent2(int retCode, BigRoomMemberOptResp resp) {
        if (presenter.getView() != null) {
            presenter.getView().onCancelManagerResult(retCode);
        }
    }

}
