/*
 * Captures the generic type List<String> as a Gson type token, so JSON can be read back into a
 * list of strings.
 */
package app.login;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.login.LoginGameMastActivity;

import java.util.List;

public class StringListTokenA extends TypeToken<List<String>> {
    public final LoginGameMastActivity activity;

    public StringListTokenA(LoginGameMastActivity activity) {
        this.activity = activity;
    }
}
