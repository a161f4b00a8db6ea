/*
 * Callback adapter whose transfer step reduces an update reply to its llMeldeLorId, or to null
 * when no reply object arrived.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.UpdateMeldeLorResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class UnionMeldeLor$1 extends TransferCallback {
    final UnionMeldeLor meldeLor;

    public UnionMeldeLor$1(final UnionMeldeLor meldeLor, final ResultCallback battleCallback) {
        super(battleCallback);
        this.meldeLor = meldeLor;
    }

    @Override
    protected final Object transfer(final int code, final String msg, final int responseCmdId, final Object data) {
        final UpdateMeldeLorResponse updateMeldeLorResponse = (UpdateMeldeLorResponse) data;
        if (updateMeldeLorResponse != null) {
            return updateMeldeLorResponse.llMeldeLorId;
        }
        return null;
    }
}
