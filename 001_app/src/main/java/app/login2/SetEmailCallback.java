/*
 * Converts a set-email response into a Boolean, true when a response object arrived, after first
 * resetting the account cache on the command queue reached through RegisterManager.getHelper.
 */
package app.login2;

import com.syvitia.android.im.core.response.SetEmailResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class SetEmailCallback extends AbstractResultCallback<SetEmailResponse, Boolean> {

    public final RegisterManager registerManager;

    public SetEmailCallback(RegisterManager registerManager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.registerManager = registerManager;
    }

    @Override
    public Boolean transform(int errCode, String errMsg, int commandId, SetEmailResponse data) {
        // The reset runs for every transformed response, including failures with null data.
        RegisterManager.getHelper(registerManager).getCommandQueue().resetAccountCache();
        return data != null;
    }
}
