/*
 * Matches activity class names: isBlank is true only for PreLoginActivity's fully qualified name
 * and isValid only for LoginActivity's. A null argument gives false.
 */
package app.ui.callbacks;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;

import app.share.actions.StringChecker;

public final class LoginActivityChecker implements StringChecker
{
    @Override
    public boolean isBlank(String s)
    {
        return PreLoginActivity.class.getName().equals(s);
    }

    @Override
    public boolean isValid(String s)
    {
        return LoginActivity.class.getName().equals(s);
    }
}
