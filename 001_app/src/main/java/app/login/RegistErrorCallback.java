/*
 * Acts on URL configuration replies for the registration screen. While a submission is in
 * progress, reply 101 retries registration, and replies -1, 102 and -65534 hide loading with an
 * error toast; each of these four clears the submitting flag. Otherwise, while the screen is
 * exiting, reply 101 logs the account out. Other replies change nothing.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.listener.urlconfig.UrlConfigListenerImpl;
import app.error.ErrorMessages;

public class RegistErrorCallback extends UrlConfigListenerImpl {
    public final RegistActivity activity;

    public RegistErrorCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlConfigReply(int error, String msg) {
        super.onUrlConfigReply(error, msg);
        // The submitting check comes first, so the exiting branch is only reached when no
        // submission is in progress.
        if (RegistActivity.isSubmitting(activity)) {
            switch (error) {
                case -1:
                    activity.showLoading(false);
                    ToastUtil.showResShort(R.string.err_txt_sys);
                    RegistActivity.setSubmitting(activity, false);
                    break;
                case 101:
                    // The flag is cleared before doRegister is called rather than after it.
                    RegistActivity.setSubmitting(activity, false);
                    RegistActivity.doRegister(activity);
                    break;
                case 102:
                    activity.showLoading(false);
                    ErrorMessages.toastNetErrorIfStale();
                    RegistActivity.setSubmitting(activity, false);
                    break;
                case -65534:
                    activity.showLoading(false);
                    ToastUtil.showResShort(R.string.err_txt_connect_server_fail);
                    RegistActivity.setSubmitting(activity, false);
                    break;
            }
        } else if (RegistActivity.isExiting(activity)) {
            switch (error) {
                case 101:
                    CoreProvider.getInstance().getAccountModule().logout();
                    break;
            }
        }
    }
}
