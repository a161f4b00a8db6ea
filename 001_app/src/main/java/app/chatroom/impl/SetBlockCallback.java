/*
 * Passes the reply to RoomMemberPresenter.blockUser, member operation 5, to the view's
 * onBlockResult as a bare return code. The response body is ignored, and a null view drops the
 * result.
 */
package app.chatroom.impl;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SetBlockCallback extends CacheHolder<BigRoomMemberOptResp> {

    private final RoomMemberPresenter presenter;

    public SetBlockCallback(RoomMemberPresenter delegate, RefTracker router) {
        super(router);
        this.presenter = delegate;
    }

    @Override
    public void onEvent2(int retCode, BigRoomMemberOptResp resp) {
        if (presenter.getView() != null) {
            presenter.getView().onBlockResult(retCode);
        }
    }

}
