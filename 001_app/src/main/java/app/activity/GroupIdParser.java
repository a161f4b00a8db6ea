/*
 * Turns an enter-activity-group response into the group ID. When both the request and the server's
 * inner return code succeed, it saves the entered group through the repository; otherwise it
 * returns 0.
 */
package app.activity;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.EnterActivityGroupResponse;

public class GroupIdParser extends AbstractResultCallback<EnterActivityGroupResponse, Long> {

    public final ActivityRepository repository;

    public GroupIdParser(ActivityRepository repository, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.repository = repository;
    }

    @Override
    public Long transform(int errType, String errMsg, int errCode, EnterActivityGroupResponse baseResponse) {
        Long iGroupId = 0L;
        // The nested tBaseResponse must be non-null whenever the response is, and iRet 0 is
        // required in addition to errType 0.
        if (errType == 0 && baseResponse != null && baseResponse.tBaseResponse.iRet == 0) {
            repository.saveEnteredGroup(baseResponse);
            iGroupId = baseResponse.iGroupId;
        }
        return iGroupId;
    }
}
