/*
 * Passes the reply to an email status query to EmailBindingPresenter's view through onStatus. On
 * code zero with a body, it sends the reply's apply status and review time. On any other code or a
 * null reply, it sends the code with 0 and 0L. Without a view it does nothing.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.EmailOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmailApplyCallback extends CacheHolder<EmailOptResponse> {
    private final EmailBindingPresenter presenter;

    public EmailApplyCallback(EmailBindingPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int nCod, EmailOptResponse result) {
        if (EmailBindingPresenter.getView(presenter) != null) {
            if (nCod == 0 && result != null) {
                EmailBindingPresenter.getView(presenter).onStatus(nCod, result.iApplyStatus, result.iReviewedTime);
            } else {
                EmailBindingPresenter.getView(presenter).onStatus(nCod, 0, 0L);
            }
        }
    }
}
