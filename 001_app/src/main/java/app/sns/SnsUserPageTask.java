/*
 * Converts a user page response into an SnsUserPageResult; with a payload it delegates to
 * SnsManager.handleUserPage with the user name, refresh key, code, error message and page source.
 */
package app.sns;

import android.text.TextUtils;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import com.syvitia.android.im.core.response.SnsUserPageResponse;
import com.syvitia.im.core.module.sns.model.SnsUserPageResult;

public class SnsUserPageTask extends AbstractResultCallback<SnsUserPageResponse, SnsUserPageResult> {
    private final SnsManager snsManager;
    private final String userName;
    private final String refreshKey;
    private final int pageSource;

    public SnsUserPageTask(SnsManager snsManager, CacheHolder cacheHolder, String userName, String refreshKey, int pageSource) {
        super(cacheHolder);
        this.snsManager = snsManager;
        this.userName = userName;
        this.refreshKey = refreshKey;
        this.pageSource = pageSource;
    }

    @Override
    public SnsUserPageResult transform(int code, String errorMsg, int sendTime, SnsUserPageResponse params) {
        SnsUserPageResult result;
        if (params == null) {
            result = new SnsUserPageResult();
            result.iCode = code;
            result.userName = userName;
            // Without a payload only the code, user name and refresh flag are set; refresh means
            // refreshKey is null, empty or "0".
            result.isRefresh = TextUtils.isEmpty(refreshKey) || refreshKey.equals("0");
        } else {
            result = snsManager.handleUserPage(userName, refreshKey, code, errorMsg, pageSource, params);
        }
        return result;
    }
}
