/*
 * Extracts the GroupActivityStatInfo from a group activity statistics response. It returns null
 * when the request failed, the response is absent or it carries no stat info, and nothing is
 * stored.
 */
package app.activity;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.model.GroupActivityStatInfo;
import com.syvitia.android.im.core.response.GetGroupActivityStatResponse;

public class GroupActivityStatParser extends AbstractResultCallback<GetGroupActivityStatResponse, GroupActivityStatInfo> {

    public final ActivityRepository repository;

    public GroupActivityStatParser(ActivityRepository repository, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.repository = repository;
    }

    @Override
    public GroupActivityStatInfo transform(int errType, String errMsg, int errCode, GetGroupActivityStatResponse baseResponse) {
        // A null response and a null tStatInfo both end in the same null return.
        if (errType == 0 && baseResponse != null) {
            GroupActivityStatInfo infoBean = baseResponse.tStatInfo;
            if (infoBean != null) {
                return infoBean;
            }
        }
        return null;
    }
}
