/*
 * Listens to socket connection results for ForgetPwdActivity and resumes a pending reset request
 * once the connect finishes.
 */
package com.syvitia.android.fenbevo.ui.login;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;

final class ForgetPwdActivity$4 extends NotifyCallbackAdapter {
    final ForgetPwdActivity activity;

    ForgetPwdActivity$4( final ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnectResult( final int nState,  final String strError) {
        super.onConnectResult(nState, strError);
        // Acts only while the activity's sending flag is set, so connection events outside a
        // pending request are ignored.
        if (this.activity.sending) {
            if (nState == 101) {
                // The flag is cleared before the retry, so a repeated state 101 cannot send twice;
                // requestPasswordReset then checks the network and connection again.
                this.activity.sending = false;
                this.activity.requestPasswordReset();
            }
            else if (nState == 102) {
                // State 102 ends the attempt: the error toast is tried, the dialog closes and the
                // flag is cleared.
                ErrorMessages.tryShowErrorToast(nState);
                this.activity.showWaitingDialog(false);
                this.activity.sending = false;
            }
        }
    }
}
