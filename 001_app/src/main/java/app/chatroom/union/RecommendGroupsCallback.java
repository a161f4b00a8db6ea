/*
 * Raw-typed result callback. It casts the result to a recommend-groups response, passes it to the
 * onRecommendGroupsResult hook, and returns the cast response.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.QueryRecommendGroupsResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class RecommendGroupsCallback extends AbstractResultCallback {
    private final UnionModule unionModule;

    public RecommendGroupsCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public Object transform(int errCode, String msg, int reqId, Object result) {
        // A result of any other type throws ClassCastException here; a null result casts and
        // passes through.
        QueryRecommendGroupsResponse result2 = (QueryRecommendGroupsResponse) result;
        onRecommendGroupsResult(errCode, msg, reqId, result2);
        return result2;
    }

    /**
     * Returns its input unchanged; transform ignores this return value, so an override can act
     * only through side effects.
     */
    public QueryRecommendGroupsResponse onRecommendGroupsResult(int errCode, String msg, int reqId, QueryRecommendGroupsResponse result) {
        return result;
    }
}
