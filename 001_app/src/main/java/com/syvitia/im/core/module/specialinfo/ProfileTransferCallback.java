/*
 * Pulls the tObject field out of a special-info profile response for the wrapped callback,
 * yielding it only when the error code is 0 and null otherwise.
 */
package com.syvitia.im.core.module.specialinfo;

import com.syvitia.android.im.core.response.GetSpecialInfoProfileResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class ProfileTransferCallback extends TransferCallback {
    final SpecialInfoModule specialInfoModule;

    public ProfileTransferCallback(SpecialInfoModule specialInfoModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.specialInfoModule = specialInfoModule;
    }

    @Override
    protected final Object transfer(int errCode, String errMsg, int responseCmdId, Object data) {
        GetSpecialInfoProfileResp getSpecialInfoProfileResp = (GetSpecialInfoProfileResp) data;
        Object infoProfile = null;
        if (errCode == 0) {
            // On success the response must be non-null, since its field is read without a check.
            infoProfile = getSpecialInfoProfileResp.tObject;
        }
        return infoProfile;
    }
}
