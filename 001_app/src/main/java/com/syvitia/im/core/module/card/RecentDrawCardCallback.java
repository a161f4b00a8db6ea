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
    protected final Object transfer(int i, String s, int seq, Object o) {
        GetRecentDrawCardListResp resp = (GetRecentDrawCardListResp) o;
        // Success returns the response list as it came; any non-zero result code returns null.
        return i == 0 ? resp.ptList : null;
    }
}
