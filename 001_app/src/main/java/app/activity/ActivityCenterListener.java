/*
 * Response listener that, on success, stores the activity center keywords in preferences and saves
 * the activity list as a first page (both flags true), without returning any result.
 */
package app.activity;

import app.net.api.ResponseListener;

import com.syvitia.android.im.core.response.GetActivityCenterResp;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;

public class ActivityCenterListener implements ResponseListener<GetActivityCenterResp> {

    public final ActivityRepository repository;

    public ActivityCenterListener(ActivityRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(int errType, String errMsg, int errCode, GetActivityCenterResp resp) {
        if (errType == 0) {
            // Exceptions thrown while storing are caught here and not passed on to the caller.
            try {
                PrefsConfig config = MingleConfig.getInstance();
                config.putString2("activity_key_words", resp.pcKeywords);
                config.commitChanges();

                repository.saveActivityCenterItems(resp.ptActivityList, true, true);
            } catch (Exception e) {
            }
        }
    }
}
