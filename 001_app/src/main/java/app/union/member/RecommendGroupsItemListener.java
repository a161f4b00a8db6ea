/*
 * Handles clicks from the recommended-groups adapter in GroupsByRecommendActivity. Group taps open
 * a profile copy unless guest login is enabled. Both join taps start the activity's join flow
 * after a login gate. The two "more" actions open GroupsByRecommendMoreActivity with 1 or 2 after
 * a network check.
 */
package app.union.member;

import app.error.ErrorMessages;
import app.login.tips.LoginTipsManager;
import app.ui.adapter.GroupByRecommendAdapter;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendMoreActivity;
import com.syvitia.android.im.core.model.RecommendGroupsItem;

public class RecommendGroupsItemListener implements GroupByRecommendAdapter.RecommendListener {

    private final GroupsByRecommendActivity activity;

    public RecommendGroupsItemListener(GroupsByRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(long groupId) {
        // Here a guest-login setting drops the tap with no further call, whereas the join methods
        // go through the instance's loginIfEnabled with the activity.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }

        UnionProfileOpener.openProfileCopy(activity, groupId);
    }

    @Override
    public void onDirectJoin(RecommendGroupsItem item) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }

        GroupsByRecommendActivity.startJoin(activity, item);
    }

    @Override
    public void onMoreFgGroups() {
        boolean isNetConnected = DeviceUtils.isNetworkConnected(activity.getApplicationContext());
        if (!isNetConnected) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }

        // The argument 1 here and 2 in onMoreOgGroups are the only difference between the two
        // "more" handlers.
        GroupsByRecommendMoreActivity.start(activity, 1);
    }

    @Override
    public void onVerifyJoin(RecommendGroupsItem item) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }

        // Verify join starts the same join flow as direct join, with no blacklist or network
        // check, unlike GameGroupsItemListener.onVerifyJoin.
        GroupsByRecommendActivity.startJoin(activity, item);
    }

    @Override
    public void onMoreOgGroups() {
        boolean isNetConnected = DeviceUtils.isNetworkConnected(activity.getApplicationContext());
        if (!isNetConnected) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }

        GroupsByRecommendMoreActivity.start(activity, 2);
    }
}
