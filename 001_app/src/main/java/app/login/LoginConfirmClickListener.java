/*
 * Dialog confirm handler for the login screen that dismisses the dialog and then calls
 * ActivityStack's finishAll, closing every activity it tracks.
 */
package app.login;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;

import app.ui.util.ActivityStack;

public class LoginConfirmClickListener implements DialogInterface.OnClickListener {

    public final LoginActivity loginActivity;

    public LoginConfirmClickListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStack.getInstance().finishAll();
    }
}
