/*
 * Turns a recent-draw response into its ptList array on success, or into null for any error code.
 */
package com.syvitia.im.core.module.card;

import com.syvitia.android.im.core.response.GetRecentDrawCardListResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class RecentDrawCardCallback extends TransferCallback {
    final CardModule module;

    public RecentDrawCardCallback(CardModule result, ResultCallback callback) {
        super(callback);
        module = result;
    }

    @Override
    protected final Object transfer(int errCode, String errMsg, int responseCmdId, Object data) {
        GetRecentDrawCardListResp resp = (GetRecentDrawCardListResp) data;
        // A null result means the request failed, unless ptList itself came back null.
        return errCode == 0 ? resp.ptList : null;
    }
}
