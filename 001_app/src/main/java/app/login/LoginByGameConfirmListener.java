/*
 * Confirm handler for a dialog on the game-login screen: it closes the dialog first and then asks
 * ActivityStack to finish every activity it tracks, so all of the app's tracked screens close.
 */
package app.login;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.login.LoginByGameActivity;

import app.ui.util.ActivityStack;

public class LoginByGameConfirmListener implements DialogInterface.OnClickListener {

    public final LoginByGameActivity loginByGameActivity;

    public LoginByGameConfirmListener(LoginByGameActivity activity) {
        loginByGameActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStack.getInstance().finishAll();
    }
}
