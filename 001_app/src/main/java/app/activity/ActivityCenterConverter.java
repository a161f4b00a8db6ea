/*
 * Converts an activity center response into an ActivityCenterInfoBean and saves the activity list
 * through the repository on the way. On the first page it also stores the search keywords in
 * preferences and saves with both repository flags true. Later pages save with both flags false.
 */
package app.activity;

import app.db.convert.AbstractResultCallback;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetActivityCenterResp;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.im.core.module.activities.model.ActivityCenterInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterConverter extends AbstractResultCallback<GetActivityCenterResp, ActivityCenterInfoBean> {

    public final ActivityRepository repository;
    /**
     * Zero marks the first page; any other value is treated as a later page.
     */
    public final int isFirstPage;

    public ActivityCenterConverter(ActivityRepository repository, CacheHolder cacheHolder, int isFirstPage) {
        super(cacheHolder);
        this.repository = repository;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public ActivityCenterInfoBean transform(int errType, String errMsg, int errCode, GetActivityCenterResp resp) {
        // A fresh bean is returned even on error, so callers get an empty bean with the default
        // iNextSkip rather than null.
        ActivityCenterInfoBean bean = new ActivityCenterInfoBean();
        List<ActivityCenterInfo> infoList = new ArrayList<>();
        if (errType == 0) {
            if (isFirstPage == 0) {
                PrefsConfig config = MingleConfig.getInstance();
                // The keywords are committed before the list is saved, so they persist even if
                // saving then throws.
                config.putString2("activity_key_words", resp.pcKeywords);
                config.commitChanges();
                infoList = repository.saveActivityCenterItems(resp.ptActivityList, true, true);
            } else {
                infoList = repository.saveActivityCenterItems(resp.ptActivityList, false, false);
            }
            // The skip value for the next page comes straight from the server response.
            bean.iNextSkip = resp.iNextSkip;
            bean.activityCenterInfos = infoList;
        }
        return bean;
    }
}
