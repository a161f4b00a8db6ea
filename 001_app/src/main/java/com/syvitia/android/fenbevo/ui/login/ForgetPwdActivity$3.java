/*
 * Receives EmailPresenter results for ForgetPwdActivity, closes the waiting dialog and routes on
 * the returned codes. A review result of 0 moves on to ForgetPwdSuccessActivity with the
 * activity's email. A status result of 0 or 1 opens ErrorEmailActivity, and 2 opens the account
 * change screen for a result. The bind and unbind callbacks are left empty.
 */
package com.syvitia.android.fenbevo.ui.login;

import com.syvitia.android.fenbevo.ui.setting.ChangeLoginAccountActivity;
import com.syvitia.android.fenbevo.ui.setting.ErrorEmailActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.EmailPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.ToastUtil;

final class ForgetPwdActivity$3 implements EmailPresenter.EmailView {
    final ForgetPwdActivity activity;

    ForgetPwdActivity$3( final ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmailBound() {
    }

    @Override
    public final void onBindFailed( final int errCode) {
    }

    @Override
    public final void onEmailReviewed( final int retCode,  final long timeLeft) {
        // Dismissed before any branch so the dialog closes for success and failure alike.
        this.activity.showWaitingDialog(false);
        if (retCode == 0) {
            ForgetPwdSuccessActivity.start(this.activity, this.activity.email);
        }
        else if (retCode == -65535) {
            ToastUtil.showToast(R.string.nearby_travel_error_network);
        }
        else if (retCode == -1) {
            ToastUtil.showToast(R.string.err_txt_sys);
        }
        else if (retCode == -65534) {
            ToastUtil.showToast(R.string.err_txt_connect_server_fail);
        }
        else {
            // Codes other than the three fixed ones above fall through to the shared error lookup.
            ErrorMessages.showErrorToast(retCode);
        }
    }

    @Override
    public final void onUnbindFailed( final int errCode) {
    }

    @Override
    public final void onEmailStatus( final int retCode,  final int status,  final long timeLeft) {
        this.activity.showWaitingDialog(false);
        if (retCode == 0) {
            // With retCode 0, a status outside 0 to 2 does nothing beyond closing the dialog.
            if (status == 0) {
                ErrorEmailActivity.start(this.activity, this.activity.email, 0, 0L);
            }
            else if (status == 1) {
                // Only status 1 passes timeLeft on; status 0 always passes 0L.
                ErrorEmailActivity.start(this.activity, this.activity.email, 1, timeLeft);
            }
            else if (status == 2) {
                ChangeLoginAccountActivity.startForResult(this.activity, 2);
            }
        }
        else {
            ErrorMessages.showErrorToast(retCode);
        }
    }
}
