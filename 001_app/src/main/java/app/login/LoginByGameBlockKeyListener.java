/*
 * Swallows every key press, back included, on the dialog it is set on, because onKey returns true
 * for all key codes and events.
 */
package app.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syvitia.android.fenbevo.ui.login.LoginByGameActivity;

public class LoginByGameBlockKeyListener implements DialogInterface.OnKeyListener {

    public final LoginByGameActivity loginByGameActivity;

    public LoginByGameBlockKeyListener(LoginByGameActivity activity) {
        loginByGameActivity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
