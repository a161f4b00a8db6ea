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

    /**
     * Unwraps the profile object only on return code 0. Any other code yields null, and the
     * response object is never read.
     */
    @Override
    protected final Object transfer(int i, String str, int i2, Object obj) {
        GetSpecialInfoProfileResp getSpecialInfoProfileResp = (GetSpecialInfoProfileResp) obj;
        Object infoProfile = null;
        if (i == 0) {
            infoProfile = getSpecialInfoProfileResp.tObject;
        }
        return infoProfile;
    }
}
