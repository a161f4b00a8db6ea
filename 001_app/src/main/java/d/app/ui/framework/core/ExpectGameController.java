package d.app.ui.framework.core;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's login entry (PreLoginActivity, in the account part), by its class name, with the
 * same flag its own start() uses.
 */
public final class ExpectGameController {

    public static final String LOGIN_ACTIVITY = "com.syvitia.android.fenbevo.ui.login.PreLoginActivity";

    private ExpectGameController() {
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
