/*
 * Dialog key listener that consumes every key event, back included, by always returning true, so
 * keys cannot dismiss the dialog it is attached to.
 */
package app.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;

public class LoginBlockKeyListener implements DialogInterface.OnKeyListener {

    public final LoginActivity loginActivity;

    public LoginBlockKeyListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
