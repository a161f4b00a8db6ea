/*
 * Passes the recommended groups reply through as the callback's result. transfer casts the data to
 * QueryRecommendGroupsResponse and returns it with no storage or checks, so a null body yields
 * null.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.response.QueryRecommendGroupsResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class QueryRecommendGroupsCallback extends TransferCallback {
    final UnionModule unionModule;

    public QueryRecommendGroupsCallback(UnionModule unionModule, ResultCallback resultCallback) {
        super(resultCallback);
        this.unionModule = unionModule;
    }

    @Override
    protected final Object transfer(int code, String msg, int responseCmdId, Object data) {
        return (QueryRecommendGroupsResponse) data;
    }
}
