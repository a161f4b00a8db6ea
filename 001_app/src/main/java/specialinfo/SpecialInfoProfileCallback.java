/*
 * Reduces a special info profile reply to its SpecialInfoObject for the cache. A nonzero code
 * yields null. On code 0 the reply's tObject is returned, so the reply must be non-null in that
 * case.
 */
package specialinfo;

import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.im.core.response.GetSpecialInfoProfileResp;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class SpecialInfoProfileCallback extends AbstractResultCallback<GetSpecialInfoProfileResp, SpecialInfoObject> {
    public final SpecialInfoManager manager;

    public SpecialInfoProfileCallback(SpecialInfoManager manager, CacheHolder cache) {
        super(cache);
        this.manager = manager;
    }

    @Override
    public SpecialInfoObject transform(int code, String errorMsg, int errorCode, GetSpecialInfoProfileResp data) {
        if (code != 0)
            return null;
        return data.tObject;
    }
}
