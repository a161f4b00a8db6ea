/*
 * Reports the result of setting an invitor, echoing the source and invite code captured when the
 * request was made.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.SetInvitorResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SetInvitorCallback extends CacheHolder<SetInvitorResponse> {
    private final int source;
    private final String inviteCode;
    private final InvitePresenter presenter;

    public SetInvitorCallback(InvitePresenter presenter, RefTracker router, int source, String inviteCode) {
        super(router);
        this.presenter = presenter;
        this.source = source;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onEvent2(int errCode, SetInvitorResponse response) {
        // Success needs errCode 0 and a response; otherwise the view still gets onInvitorSet with
        // the error code.
        if (errCode == 0 && response != null) {
            if (presenter.view != null) {
                presenter.view.onInvitorSet(errCode, source, inviteCode, response.tInvitor, (int) response.iPoints);
            }
        } else {
            if (presenter.view != null) {
                // With no response, the invitor is null and points are 0, so the view always
                // receives the same call shape.
                presenter.view.onInvitorSet(errCode, source, inviteCode,
                        response != null ? response.tInvitor : null,
                        response != null ? (int) response.iPoints : 0);
            }
        }
    }
}
