package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.SetEmailResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

/**
 * Reports true for any non-null response. The account's help info is marked stale on every
 * response, including failures, so the next load reads the email as the server now holds it.
 */
public final class SetEmailCallback extends TransferCallback {
    final RegisterModule registerModule;

    public SetEmailCallback(RegisterModule registerModule, ResultCallback callback) {
        super(callback);
        this.registerModule = registerModule;
    }

    @Override
    protected final Object transfer(int retCode, String errorMsg, int responseCmdId, Object response) {
        SetEmailResponse setEmailResponse = (SetEmailResponse) response;
        registerModule.core.getAccountModule().markAccountHelpStale();
        return setEmailResponse != null;
    }
}
