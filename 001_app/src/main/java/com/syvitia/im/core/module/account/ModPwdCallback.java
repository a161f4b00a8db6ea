/*
 * Completes a password change request by reporting true when a response object arrived and false
 * when it is null; retCode is not looked at here.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.ModPwdResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class ModPwdCallback extends TransferCallback {
    final RegisterModule registerModule;

    public ModPwdCallback(RegisterModule registerModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.registerModule = registerModule;
    }

    @Override
    protected final Object transfer(int retCode, String errorMsg, int responseCmdId, Object response) {
        ModPwdResponse modPwdResponse = (ModPwdResponse) response;
        return modPwdResponse != null;
    }
}
