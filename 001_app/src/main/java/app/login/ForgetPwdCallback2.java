/*
 * Continues a pending forgot-password send once a URL config reply arrives, after the base
 * listener has handled it.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdSuccessActivity;

import app.error.ErrorMessages;
import app.listener.urlconfig.UrlConfigListenerImpl;

public class ForgetPwdCallback2 extends UrlConfigListenerImpl {

    private final ForgetPwdSuccessActivity activity;

    public ForgetPwdCallback2(ForgetPwdSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlConfigReply(int seq, String url) {
        super.onUrlConfigReply(seq, url);

        // Only replies that arrive while a send is flagged pending act here; other sequence values
        // leave the flag set, so a later 101 or 102 can still finish it.
        if (ForgetPwdSuccessActivity.isSendPending(activity)) {
            if (seq == 101) {
                ForgetPwdSuccessActivity.triggerResend(activity);
                ForgetPwdSuccessActivity.setSendPending(activity, false);

            } else if (seq == 102) {
                ErrorMessages.tryShowErrorToast(seq);
                activity.showWaitDialog(false);
                ForgetPwdSuccessActivity.setSendPending(activity, false);
            }
        }

    }
}
