package app.chatroom.impl;

import com.syvitia.android.im.core.response.GetBigRoomUserCardResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Sends the user card reply to the view. Code 0 and -450 go to onUserCardLoaded, and every other code
 * goes to onError.
 */
public class UserCardCallback extends CacheHolder<GetBigRoomUserCardResp> {

    private final RoomMemberPresenter presenter;

    public UserCardCallback(RoomMemberPresenter delegate, RefTracker router) {
        super(router);
        this.presenter = delegate;
    }

    @Override
    public void onEvent2(int retCode, GetBigRoomUserCardResp resp) {
       // onUserCardLoaded also receives -450, so the view must check retCode before relying on resp.
       if (retCode == 0 || retCode == -450) {
           // -450 与成功一样处理
           presenter.getView().onUserCardLoaded(retCode, resp);
       } else {
           presenter.getView().onError(retCode);
       }
    }

}
