/*
 * Turns a skin response into the synced SkinInfo list for the callback given to getAllSkins. Only
 * an error code of 0 runs syncSkins; any other code yields null.
 */
package com.syvitia.im.core.module.skin;

import com.syvitia.android.im.core.response.SkinResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class SkinSyncTransferCallback extends TransferCallback {
    final SkinModule skinModule;

    public SkinSyncTransferCallback(SkinModule skinModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.skinModule = skinModule;
    }

    @Override
    protected final Object transfer(int errCode, String errMsg, int responseCmdId, Object data) {
        // The cast runs before the error check, so data must be a SkinResponse or null even when
        // the request failed.
        SkinResponse skinResponse = (SkinResponse) data;
        if (errCode == 0) {
            return this.skinModule.syncSkins(skinResponse);
        }
        return null;
    }
}
