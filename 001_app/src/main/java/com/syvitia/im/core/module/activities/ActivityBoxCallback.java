/*
 * Turns an activity box content response into the result handed to the caller's callback. It
 * passes the response through unchanged when the error code is 0 and yields null otherwise.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.android.im.core.response.GetActivityBoxContentResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

/**
 * 获取活动宝箱内容
 */
public final class ActivityBoxCallback extends TransferCallback<GetActivityBoxContentResp, GetActivityBoxContentResp> {

    private final ActivityModule module;

    public ActivityBoxCallback(final ActivityModule module, final ResultCallback callback) {
        super(callback);
        this.module = module;
    }

    @Override
    protected GetActivityBoxContentResp transfer(final int errCode, final String errMsg, final int responseCmdId, final GetActivityBoxContentResp data) {
        // Starting from null means any nonzero error code gives null, even if data was filled in;
        // an error code of 0 with null data also gives null.
        GetActivityBoxContentResp response = null;
        if (errCode == 0) {
            response = data;
        }
        return response;
    }
}
