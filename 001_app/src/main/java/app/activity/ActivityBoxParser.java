/*
 * Result callback for an activity box request that passes the response through unchanged when
 * errType is 0 and yields null for any other error type.
 */
package app.activity;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetActivityBoxContentResp;

public class ActivityBoxParser extends AbstractResultCallback<GetActivityBoxContentResp, GetActivityBoxContentResp> {

    public final ActivityRepository repository;

    public ActivityBoxParser(ActivityRepository repository, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.repository = repository;
    }

    @Override
    public GetActivityBoxContentResp transform(int errType, String errMsg, int errCode, GetActivityBoxContentResp resp) {
        // Only errType decides success; errMsg and errCode are never read here.
        if (errType == 0) {
            return resp;
        }
        return null;
    }
}
