/*
 * Handles the registration reply. On success it passes the proxy info to the native layer and the
 * reply to the group manager; on failure it clears the native login status. The reply then goes to
 * the base callback, and the group manager's reauth block is lifted in the finally block.
 */
package app.login2;

import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

public class RegCallback extends IdentityResultCallback<NewRegResponse> {
    public final RegisterManager registerManager;

    public RegCallback(RegisterManager owner, CacheHolder callback) {
        super(callback);
        this.registerManager = owner;
    }

    @Override
    public void onResponse(int errorCode, String message, int cmdId, NewRegResponse body) {
        try {
            if (errorCode == 0) {
                JavaCallC.setWebProxyInfo(body.tWebProxyInfo, body.tNewWebProxyInfo);
                CoreProvider.getInstance().getGroupManager().onRegisterResponse(body);
            } else {
                JavaCallC.setLoginStatus(false, 0, null);
            }
            super.onResponse(errorCode, message, cmdId, body);
        } finally {
            // Runs even if a step above throws, so a failed registration reply cannot leave
            // re-auth blocked.
            CoreProvider.getInstance().getGroupManager().setReauthBlocked(false);
        }
    }
}
