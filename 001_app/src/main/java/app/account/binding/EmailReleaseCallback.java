/*
 * Handles the reply to sendEmailCode by calling the view's onReviewTime with the result code and a
 * review time of 0. The Boolean reply is not read, and a null view skips the call.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmailReleaseCallback extends CacheHolder<Boolean> {
    private final EmailBindingPresenter presenter;

    public EmailReleaseCallback(EmailBindingPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int nCod, Boolean result) {
        if (EmailBindingPresenter.getView(presenter) != null) {
            EmailBindingPresenter.getView(presenter).onReviewTime(nCod, 0l);
        }
    }
}
