/*
 * Reduces a group activity statistics response to its tStatInfo part, or to null when the request
 * failed or carried no statistics, and that value goes on to the caller's callback.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.android.im.core.response.GetGroupActivityStatResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class GroupActivityStatCallback extends TransferCallback<GetGroupActivityStatResponse, Object> {

    private final ActivityModule module;

    public GroupActivityStatCallback(final ActivityModule module, final ResultCallback callback) {
        super(callback);
        this.module = module;
    }

    @Override
    protected Object transfer(final int errCode, final String errMsg, final int responseCmdId, final GetGroupActivityStatResponse data) {
        return errCode == 0 && data != null && data.tStatInfo != null ? data.tStatInfo : null;
    }
}
