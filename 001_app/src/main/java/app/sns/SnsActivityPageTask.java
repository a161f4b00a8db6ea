/*
 * Converts an activity page response into an SnsActivityPageResult. With a payload,
 * SnsManager.handleActivityPage builds the result; without one, a bare result carries only the
 * code, the activity id and the refresh flag.
 */
package app.sns;

import android.text.TextUtils;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import com.syvitia.android.im.core.response.SnsActivityPageResponse;
import com.syvitia.im.core.module.sns.model.SnsActivityPageResult;

public class SnsActivityPageTask extends AbstractResultCallback<SnsActivityPageResponse, SnsActivityPageResult> {

    private final SnsManager snsManager;
    private final String activityId;
    private final String refreshKey;

    public SnsActivityPageTask(SnsManager snsManager, CacheHolder cacheHolder, String activityId, String refreshKey) {
        super(cacheHolder);
        this.snsManager = snsManager;
        this.activityId = activityId;
        this.refreshKey = refreshKey;
    }

    @Override
    public SnsActivityPageResult transform(int code, String errorMsg, int sendTime, SnsActivityPageResponse params) {
        SnsActivityPageResult result;
        if (params == null) {
            result = new SnsActivityPageResult();
            result.iCode = code;
            result.activityId = activityId;
            // Refresh means refreshKey is null, empty or "0", e.g. "0" gives true and "15" gives
            // false.
            result.isRefresh = TextUtils.isEmpty(refreshKey) || refreshKey.equals("0");
        } else {
            result = snsManager.handleActivityPage(activityId, refreshKey, code, params);
        }
        return result;
    }

}
