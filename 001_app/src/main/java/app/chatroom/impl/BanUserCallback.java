/*
 * Receives the reply to a room ban sent by RoomMemberPresenter.muteMember and passes the code and
 * ban end time to the view's onMuteResult.
 */
package app.chatroom.impl;

import com.syvitia.android.im.core.response.BigRoomBanUserResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class BanUserCallback extends CacheHolder<BigRoomBanUserResp> {

    private final RoomMemberPresenter presenter;

    public BanUserCallback(RoomMemberPresenter delegate, RefTracker router) {
        super(router);
        this.presenter = delegate;
    }

    @Override
    public void onEvent2(int retCode, BigRoomBanUserResp resp) {
        if (presenter.getView() != null) {
            // Stays 0 when the reply has no body, so the view still gets a result.
            long endTime = 0L;
            if (resp != null) {
                endTime = resp.iBanEndTime;
            }
            presenter.getView().onMuteResult(retCode, endTime);
        }
    }

}
