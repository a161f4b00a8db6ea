/*
 * Handles the reply to sendVerifyCode by passing the result code and the reply's review time to
 * the view's onReviewTime.
 */
package app.account.binding;

import com.syvitia.android.im.core.response.EmailOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmailReviewCallback extends CacheHolder<EmailOptResponse> {
    private final EmailBindingPresenter presenter;

    public EmailReviewCallback(EmailBindingPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int nCod, EmailOptResponse result) {
        if (EmailBindingPresenter.getView(presenter) == null) {
            return;
        }
        // A null reply sends 0L as the review time, so a failed request still reaches the view.
        EmailBindingPresenter.getView(presenter).onReviewTime(nCod, result == null ? 0L : result.iReviewedTime);
    }
}
