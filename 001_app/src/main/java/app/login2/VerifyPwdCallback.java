/*
 * Converts a password-verification response into a Boolean: true when a response object arrived
 * and false when it is null, without looking at errCode.
 */
package app.login2;

import com.syvitia.android.im.core.response.VerifyPwdResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class VerifyPwdCallback extends AbstractResultCallback<VerifyPwdResponse, Boolean> {

    public final RegisterManager registerManager;

    public VerifyPwdCallback(RegisterManager registerManager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.registerManager = registerManager;
    }

    @Override
    public Boolean transform(int errCode, String errMsg, int commandId, VerifyPwdResponse data) {
        return data != null;
    }
}
