/*
 * Gson type token for List<String>; subclassing TypeToken keeps the generic String argument that
 * erasure would drop from a plain class literal.
 */
package app.login;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.login.LoginFocusContentActivity;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {

    public final LoginFocusContentActivity loginFocusContentActivity;

    public StringListTypeToken(LoginFocusContentActivity activity) {
        super();
        loginFocusContentActivity = activity;
    }
}
