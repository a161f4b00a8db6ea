/*
 * Converts the reply for an SNS tag page into the result for the wrapped ResultCallback. With no
 * body, a bare SnsTagPageResult carries the return code; otherwise the module builds it from the
 * response.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.SnsTagPageResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.sns.model.SnsTagPageResult;

/**
 * SNS拉取标签页面的数据
 */
public final class TagPageCallback extends TransferCallback {
    final SnsModule module;
    final String skip;
    final String tagId;
    final String tagKeyword;

    public TagPageCallback(SnsModule module, ResultCallback callback, String skip, String tagId, String tagKeyword) {
        super(callback);

        this.module = module;
        this.skip = skip;
        this.tagId = tagId;
        this.tagKeyword = tagKeyword;
    }

    @Override
    protected final Object transfer(int iRet, String message, int errorType, Object response) {
        SnsTagPageResponse resp = (SnsTagPageResponse) response;
        if (resp == null) {
            SnsTagPageResult result = new SnsTagPageResult();
            result.iCode = iRet;
            // A null or empty skip, or "0", counts as a refresh; skip "10" gives false.
            result.isRefresh = TextUtils.isEmpty(skip) || skip.equals("0");
            return result;

        } else {
            return module.onTagPageResponse(skip, tagId, tagKeyword, iRet, message, resp);
        }
    }
}
