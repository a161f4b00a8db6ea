/*
 * Passes the reply to queryEmailBinding to the view's onStatus. A zero code with a body sends
 * iApplyStatus and iReviewedTime. A failure code or a null body sends 0 and 0L with the code. No
 * call is made when the view is null.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.EmailOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmailBindCallback extends CacheHolder<EmailOptResponse> {
    private final EmailBindingPresenter presenter;

    public EmailBindCallback(EmailBindingPresenter presenter, RefTracker refTracker) {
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
