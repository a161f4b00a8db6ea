/*
 * Handles taps on the "more" recommended-groups list. A group tap opens that group's profile. A
 * join tap must pass login, blacklist and network checks before the join is started on the
 * activity.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendMoreActivity;
import com.syvitia.android.im.core.model.RecommendGroupsItem;

import app.login.tips.LoginTipsManager;
import app.ui.adapter.RecommendGroupAdapter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.union.profile.listener.UnionProfileOpener;
import app.util.DeviceUtils;
import com.syvitia.android.pelvobex.R;

public class RecommendGroupClickListener implements RecommendGroupAdapter.RecommendGroupListener {

    public final GroupsByRecommendMoreActivity activity;

    public RecommendGroupClickListener(GroupsByRecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(long unionId) {
        // With guest login enabled, group taps do nothing.
        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }
        UnionProfileOpener.openProfileCopy(activity, unionId);
    }

    @Override
    public void onJoinClick(RecommendGroupsItem item) {
        // When loginIfEnabled returns true, the join tap stops here.
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        if (activity.getPresenter().isInBlacklist()) {
            ToastUtil.showResShort(R.string.blacklist_err_user);
            return;
        }
        // Without a network connection only the network error toast is offered, and the join is
        // not started.
        if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            GroupsByRecommendMoreActivity.startJoin(activity, item);
        }
    }
}
