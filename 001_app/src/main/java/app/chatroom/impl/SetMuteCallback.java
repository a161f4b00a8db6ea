/*
 * Passes the reply to RoomMemberPresenter.setManager, member operation 4, to the view's
 * onSetManagerResult as a bare return code. The response body is ignored, and a null view drops
 * the result.
 */
package app.chatroom.impl;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SetMuteCallback extends CacheHolder<BigRoomMemberOptResp> {

    private final RoomMemberPresenter presenter;

    public SetMuteCallback(RoomMemberPresenter delegate, RefTracker router) {
        super(router);
        this.presenter = delegate;
    }

    @Override
    public void onEvent2(int retCode, BigRoomMemberOptResp resp) {
        if (presenter.getView() != null) {
            presenter.getView().onSetManagerResult(retCode);
        }
    }

}
