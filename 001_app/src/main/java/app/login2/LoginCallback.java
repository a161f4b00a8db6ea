/*
 * Receives the reply to the login request. On a non-zero code it first clears the native login
 * status. It then hands the result to the login module and the base callback. The finally block
 * clears the authing flag and logs the end of login.
 */
package app.login2;

import com.syvitia.android.im.core.response.AuthResponse;
import com.syvitia.android.im.jni.JavaCallC;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import com.syvitia.util2.LogUtils;

public class LoginCallback extends IdentityResultCallback<AuthResponse> {
    public final LoginModule loginModule;

    public LoginCallback(LoginModule owner, CacheHolder callback) {
        super(callback);
        this.loginModule = owner;
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, int cmdId, AuthResponse body) {
        try {
            if (errorCode != 0) {
                JavaCallC.setLoginStatus(false, 0, null);
            }
            loginModule.handleLoginResult(errorCode, body, null, false);
            super.onResponse(errorCode, errorMessage, cmdId, body);
        } finally {
            // Runs even if either handler above throws, so an exception cannot leave the module
            // stuck in the authing state.
            LoginModule.setAuthing(loginModule, false);
            LogUtils.errorLink("LoginModule startLogin ==========end");
        }
    }
}
