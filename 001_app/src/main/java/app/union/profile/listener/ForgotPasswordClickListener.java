/*
 * Opens the password recovery screen from the delete-union password dialog, using the activity
 * held by DeleteUnionDialogListener, and then closes that dialog.
 */
package app.union.profile.listener;

import android.app.Dialog;
import android.view.View;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;

public class ForgotPasswordClickListener implements View.OnClickListener {
    public final DeleteUnionDialogListener listener;
    public final Dialog dialog;

    public ForgotPasswordClickListener(DeleteUnionDialogListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ForgetPwdActivity.start(listener.activity, "ACTION_LOGINED_FORGETPWD");
        dialog.dismiss();
    }
}
