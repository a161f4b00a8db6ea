/*
 * TransferCallback that forwards the response unchanged, so the result callback receives the same
 * type that onResponse was given.
 */
package com.syvitia.im.core.api.a;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.SoftApiCallback;

public class IdentityCallback<T> extends TransferCallback<T, T> {

    public IdentityCallback(SoftApiCallback<T> softApiCallback) {
        super(softApiCallback);
    }

    public IdentityCallback(ResultCallback<T> ext) {
        super(ext);
    }

    @Override
    protected T transfer(int iRet, String errMsg, int iResponseCmdID, T response) {
        return response;
    }
}
