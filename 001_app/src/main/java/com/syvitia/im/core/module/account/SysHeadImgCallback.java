/*
 * Adapts a system head-image reply for the wrapped result callback. It forwards the
 * GetSysHeadImgResponse only when the request succeeded and returns null otherwise.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.android.im.core.response.GetSysHeadImgResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class SysHeadImgCallback extends IdentityCallback {
    final AccountManager2 accountManager;
    public SysHeadImgCallback(AccountManager2 accountManager, ResultCallback resultCallback) {
        super(resultCallback);
        this.accountManager = accountManager;
    }

    @Override
    protected final Object transfer(int errType, String errMsg, int responseCmdId, Object response) {
        GetSysHeadImgResponse getSysHeadImgResponse = (GetSysHeadImgResponse) response;
        // Any nonzero errType yields null, even when a response body came back.
        if ((errType == 0) && (getSysHeadImgResponse != null)) {
            return getSysHeadImgResponse;
        }
        return null;
    }
}
