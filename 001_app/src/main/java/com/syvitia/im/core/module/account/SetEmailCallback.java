package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.SetEmailResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

/**
 * Reports true for any non-null response. The email listener fires on every response, including
 * failures.
 */
public final class SetEmailCallback extends TransferCallback {
    final RegisterModule registerModule;

    public SetEmailCallback(RegisterModule registerModule, ResultCallback callback) {
        super(callback);
        this.registerModule = registerModule;
    }

    @Override
    protected final Object transfer(int retCode, String errorMsg, int rv1, Object response) {
        SetEmailResponse setEmailResponse = (SetEmailResponse) response;
        registerModule.core.getSettingsModule().emailListener.onEmailChanged();
        return setEmailResponse != null;
    }
}
