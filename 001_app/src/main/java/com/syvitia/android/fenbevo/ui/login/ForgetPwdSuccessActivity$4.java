/*
 * Resumes a pending resend in ForgetPwdSuccessActivity when the socket connect reports back, and
 * ends it on failure.
 */
package com.syvitia.android.fenbevo.ui.login;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;

final class ForgetPwdSuccessActivity$4 extends NotifyCallbackAdapter {
    final ForgetPwdSuccessActivity activity;

    ForgetPwdSuccessActivity$4( final ForgetPwdSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnectResult( final int nState,  final String strError) {
        super.onConnectResult(nState, strError);
        // Only reacts while sending is set; on state 101, requestResend is called while the flag
        // is still true, and the flag is then cleared whichever branch it took.
        if (this.activity.sending) {
            if (nState == 101) {
                this.activity.requestResend();
                this.activity.sending = false;
            }
            else if (nState == 102) {
                // State 102 tries an error toast, closes the dialog and clears the flag.
                ErrorMessages.tryShowErrorToast(nState);
                this.activity.showWaitingDialog(false);
                this.activity.sending = false;
            }
        }
    }
}
