/*
 * Turns the reply to a password change request into a Boolean for the caller. The result is true
 * when a response body arrived and false when it is null; the error code and message are not
 * consulted.
 */
package app.login2;

import com.syvitia.android.im.core.response.ModPwdResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class ModPwdCallback extends AbstractResultCallback<ModPwdResponse, Boolean> {
    public final RegisterManager registerManager;

    public ModPwdCallback(RegisterManager owner, CacheHolder callback) {
        super(callback);
        this.registerManager = owner;
    }

    @Override
    public Boolean transform(int errorCode, String errorMessage, int cmdId, ModPwdResponse body) {
        return body != null;
    }
}
