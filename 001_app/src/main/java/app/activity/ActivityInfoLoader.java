/*
 * Callback for an activity detail request that, on success with a non-null response, saves the
 * activity info and marks this activity as read before handing the response to the parent
 * callback.
 */
package app.activity;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetActivityInfoResponse;

/**
 * 活动详情
 */
public class ActivityInfoLoader extends IdentityResultCallback<GetActivityInfoResponse> {

    public final ActivityRepository repository;
    public final String activityId;

    public ActivityInfoLoader(ActivityRepository repository, CacheHolder cacheHolder, String activityId) {
        super(cacheHolder);
        this.repository = repository;
        this.activityId = activityId;
    }

    @Override
    public void onResponse(int errType, String errMsg, int errCode, GetActivityInfoResponse response) {
        if (errType == 0 && response != null) {
            // saveActivityInfo is static and takes the repository as an explicit argument.
            ActivityRepository.saveActivityInfo(repository, response);
            repository.insertReadStatus(this.activityId);
        }
        // The parent is called on every outcome, including errors, and only after local storage.
        super.onResponse(errType, errMsg, errCode, response);
    }
}
