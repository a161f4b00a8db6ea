/*
 * Gson type token for List<SelectGameDetail>; subclassing TypeToken keeps the generic element type
 * that a plain class literal cannot express.
 */
package app.login;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.login.LoginFocusContentActivity;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.List;

public class GameDetailListTypeToken extends TypeToken<List<SelectGameDetail>> {

    public final LoginFocusContentActivity loginFocusContentActivity;

    public GameDetailListTypeToken(LoginFocusContentActivity activity) {
        super();
        loginFocusContentActivity = activity;
    }
}
