/*
 * Handles follow taps and row taps on the management member list. A follow tap that passes the
 * login check sets the button to status 5 and hands the item to the presenter's addChild. A row
 * tap stores the item and its position in the activity's pendingMember and selectedPosition. Only
 * then does it open the member's profile for a result with request code 310, so both fields are
 * set before any result returns.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageActivity;
import com.pelvobex.appres.view.CommonFollowButton;

import app.game.adapter.GameManageAdapter;
import app.game.community.AdminItem;
import app.login.tips.LoginTipsManager;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class GameManageFollowListener implements GameManageAdapter.GameManageListener {

    public final GameManageActivity activity;
    public GameManageFollowListener(GameManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowClicked(CommonFollowButton followBtn, AdminItem item) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        followBtn.setStatus(5);
        activity.getPresenter().addChild(item);
    }

    @Override
    public void onItemClicked(int position, AdminItem data) {
        activity.pendingMember = data;
        activity.selectedPosition = position;
        ProfileRouter.openProfileForResult(activity, data.userName, 125,
                "", 310);
    }
}
