/*
 * Resumes or abandons a pending forgot-password send when a URL configuration reply arrives;
 * nothing happens unless the activity marks a send as pending.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;

import app.error.ErrorMessages;
import app.listener.urlconfig.UrlConfigListenerImpl;

public class ForgetPwdErrorCallback extends UrlConfigListenerImpl {
    public final ForgetPwdActivity activity;

    public ForgetPwdErrorCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlConfigReply(int error, String msg) {
        super.onUrlConfigReply(error, msg);
        if (ForgetPwdActivity.isSendPending(activity)) {
            switch (error) {
                // 101 clears the pending flag and triggers the reset request; 102 shows the error
                // toast, hides loading and clears the flag; any other code leaves the send
                // pending.
                case 101:
                    ForgetPwdActivity.setSendPending(activity, false);
                    ForgetPwdActivity.triggerResetRequest(activity);
                    break;
                case 102:
                    ErrorMessages.tryShowErrorToast(error);
                    activity.showLoading(false);
                    ForgetPwdActivity.setSendPending(activity, false);
                    break;
            }
        }
    }
}
