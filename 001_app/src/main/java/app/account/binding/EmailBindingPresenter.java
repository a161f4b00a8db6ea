/*
 * Presenter for email binding. Each request method hands an email or code to the CoreProvider
 * email module, together with a callback built from this presenter and getRouter(). Those
 * callbacks reach the view only through getView, check it for null, and route the outcome to
 * onStatus, onReviewTime, onVerifyDone, onSuccess or onError.
 */
package app.account.binding;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.resources.strings.CoreProvider;

public class EmailBindingPresenter extends BasePresenter {
    public EmailBindingView view;

    public EmailBindingPresenter(EmailBindingView view) {
        this.view = view;
    }

    public static EmailBindingView getView(EmailBindingPresenter presenter) {
        return presenter.view;
    }

    public void queryEmailStatus(String email) {
        CoreProvider.getInstance().getEmailModule().queryEmailStatus(email,
                new EmailApplyCallback(this, getRouter()));
    }

    public void sendEmailCode(String email) {
        // The empty second argument and the 4 are fixed here, whereas sendVerifyCode passes the
        // caller's type in that position.
        CoreProvider.getInstance().getEmailModule().sendEmailCode(email, "", 4,
                new EmailReleaseCallback(this, getRouter()));
    }

    public void saveBindEmail(String email) {
        // getAccountInfo() must return a record here; the bound and pending email both get the
        // same value before update() saves it.
        AccountInfo info = getAccountInfo();
        info.setBindEmail(email);
        info.setPendingEmail(email);
        info.update();
    }

    public void verifyEmail(String code) {
        CoreProvider.getInstance().getEmailModule().verifyEmail(code,
                new EmailCodeCallback(this, getRouter()));
    }

    public void bindEmail(String email, String code) {
        CoreProvider.getInstance().getEmailModule().bindEmail(email, code,
                new EmailVerifyCallback(this, getRouter()));
    }

    public void sendVerifyCode(String email, int type) {
        CoreProvider.getInstance().getEmailModule().sendVerifyCode(email, "", type,
                new EmailReviewCallback(this, getRouter()));
    }

    public void queryEmailBinding(String email) {
        CoreProvider.getInstance().getEmailModule().queryEmailBinding(email,
                new EmailBindCallback(this, getRouter()));
    }

    /**
     * Left empty, so unlike the account and PC-link presenters this one registers nothing.
     */
    @Override
    public void clearRecent() {
    }

    public interface EmailBindingView {
        void onSuccess();

        void onStatus(int nCod, int iApplyStatus, long iReviewedTime);

        void onVerifyDone(int nCod);

        void onReviewTime(int nCod, long iReviewedTime);

        void onError(int nCod);
    }
}
