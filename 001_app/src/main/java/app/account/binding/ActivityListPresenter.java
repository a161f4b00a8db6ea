/*
 * Drives the activity list screen. loadActivities asks the activity module for a page, and
 * ActivityListCallback later writes currentActivityId and feeds the view. clearRecent registers
 * ActivityStatusCallback with the SNS module, which keeps hasMore up to date. Both fields are
 * written directly by those callbacks.
 */
package app.account.binding;

import app.chat.room.MomentUtils;
import app.login.tips.LoginTipsManager;
import app.resources.strings.CoreProvider;

import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityListPresenter extends BasePresenter {
    public ActivityListView view;
    /**
     * Stays "0" until a successful list response replaces it.
     */
    public String currentActivityId = "0";
    public boolean hasMore = false;

    public ActivityListPresenter(ActivityListView view) {
        this.view = view;
    }

    public void loadActivities(String channelId, String activityId, int count, boolean refresh) {
        // A guest login gets an empty list at once, and no request is made.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            view.onActivitiesLoaded(new ArrayList<>());
            return;
        }
        // A refresh ignores the given activityId and asks from "0"; for example, loadActivities(c,
        // "57", 20, true) requests from "0".
        if (refresh) {
            activityId = "0";
        }
        ActivityListCallback callback = new ActivityListCallback(this, getRouter());
        CoreProvider.getInstance().getActivityModule().loadActivities(channelId, activityId, count, refresh, callback);
    }

    public List<MyActivitiesInfo> getMyActivities() {
        return CoreProvider.getInstance().getActivityModule().getMyActivities();
    }

    public String getCurrentActivityId() {
        return currentActivityId;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * An id counts as joined when MomentUtils.findUnion finds something for its decimal string;
     * for example, 42 looks up "42".
     */
    public boolean isActivityJoined(long id) {
        return MomentUtils.findUnion(String.valueOf(id)) != null;
    }

    public String getUserName() {
        return getAccountService().getUserName();
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getSnsModule(), new ActivityStatusCallback(this));
    }

    public interface ActivityListView {
        void onActivityStatus(String activityId, boolean result, boolean hasMore);
        void onActivitiesLoaded(List<MyActivitiesInfo> activities);
        void onActivitiesError(int errCode);
    }
}
