/*
 * Converts the server reply to an SNS activity-page request into the result handed to the wrapped
 * ResultCallback. With no response body it returns a bare SnsActivityPageResult holding the return
 * code and activity id. Otherwise the module builds the result from the response.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.SnsActivityPageResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.sns.model.SnsActivityPageResult;

/**
 * SNS拉取活动页面的数据
 */
public final class ActivityPageCallback extends TransferCallback {
    final SnsModule module;
    final String activityId;
    final String skip;

    public ActivityPageCallback(SnsModule module, ResultCallback callback, String activityId, String skip) {
        super(callback);

        this.module = module;
        this.activityId = activityId;
        this.skip = skip;
    }

    @Override
    protected final Object transfer(int iRet, String message, int errorType, Object response) {
        SnsActivityPageResponse resp = (SnsActivityPageResponse) response;
        if (resp == null) {
            SnsActivityPageResult result = new SnsActivityPageResult();
            result.iCode = iRet;
            result.activityId = activityId;
            // A null or empty skip, or "0", marks a first-page load, so isRefresh is true; a skip
            // of "20" gives false.
            result.isRefresh = TextUtils.isEmpty(skip) || skip.equals("0");
            return result;

        } else {
            return module.onActivityPageResponse(activityId, skip, iRet, resp);
        }
    }
}
