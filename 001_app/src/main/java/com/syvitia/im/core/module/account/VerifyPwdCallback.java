/*
 * Completes a password check request by reducing the reply to a boolean: true when a response
 * object arrived, false when it is null, whatever retCode says.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.VerifyPwdResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class VerifyPwdCallback extends TransferCallback {
    final RegisterModule registerModule;

    public VerifyPwdCallback(RegisterModule registerModule, ResultCallback callback) {
        super(callback);
        this.registerModule = registerModule;
    }

    @Override
    protected final Object transfer(int retCode, String errorMsg, int responseCmdId, Object response) {
        VerifyPwdResponse verifyPwdResponse = (VerifyPwdResponse) response;
        return verifyPwdResponse != null;
    }
}
