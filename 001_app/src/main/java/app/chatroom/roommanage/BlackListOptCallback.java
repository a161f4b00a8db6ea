/*
 * Reports the reply to a member operation sent by BlackListPresenter.onMemberAction. Every reply
 * goes to the view's onFailureWithMessage with its code passed on unchanged, 0 included, together
 * with the target open id, unless the view is null.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * description：黑名单
 */
public class BlackListOptCallback extends CacheHolder<BigRoomMemberOptResp> {
    private final String target;
    private final BlackListPresenter presenter;

    public BlackListOptCallback(BlackListPresenter p, RefTracker caster, String whom) {
        super(caster);
        this.presenter = p;
        this.target = whom;
    }

    @Override public void onEvent2(int errCode, BigRoomMemberOptResp resq) {
        if (BlackListPresenter.getView(presenter) != null) {
            BlackListPresenter.getView(presenter).onFailureWithMessage(errCode, target);
        }
    }
}
