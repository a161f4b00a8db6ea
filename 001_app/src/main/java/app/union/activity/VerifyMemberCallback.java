/*
 * Forwards a chat room member verification reply, with its code, to the view's onVerifyResult.
 * This happens only when the response is non-null; a null response is dropped whatever the code.
 */
package app.union.activity;

import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class VerifyMemberCallback extends CacheHolder<VerifyChatRoomMemberResponse> {
    public final UnionActivityPresenter presenter;

    public VerifyMemberCallback(UnionActivityPresenter presenter, RefTracker memberStatusMonitor) {
        super(memberStatusMonitor);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, VerifyChatRoomMemberResponse response) {
        if (response != null) {
            UnionActivityPresenter.getView(this.presenter).onVerifyResult(code, response);
        }
    }
}
