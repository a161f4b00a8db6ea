/*
 * Handles actions on entries in the admin application list. Tapping an entry opens the applicant's
 * profile; accepting goes through a confirmation dialog; deleting calls the presenter at once.
 * Accept and delete both stop when the login check returns true. handleApply tells the outcomes
 * apart by code: 1 here for delete, and 2 from GameManageApplyRemoveDialogListener once an accept
 * is confirmed.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageApplyActivity;
import com.syvitia.android.im.core.model.CommunityAdminApply;
import com.syvitia.android.pelvobex.R;

import app.game.adapter.ApplyAdapter;
import app.login.tips.LoginTipsManager;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.dialog.DialogFactory;

public class GameManageApplyListener implements ApplyAdapter.ApplyActionListener {

    public final GameManageApplyActivity activity;
    public GameManageApplyListener(GameManageApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApplyItemClick(int position, CommunityAdminApply data) {
        ProfileRouter.openProfile(activity, data.pcUserName, 125, "");
    }

    @Override
    public void onApplyAccept(CommunityAdminApply data) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        // gamepage_txt_mod6 is filled with the applicant's nickname first and the game's default
        // name second, so its placeholders must follow that order.
        String message = String.format(activity.getString(R.string.gamepage_txt_mod6), data.pcNickName,
                GameManageApplyActivity.getGameInfo(activity).tDefaultName.pcBuff);
        DialogFactory.createNoticeDialog(activity, message, R.string.btn_ok, R.string.btn_cancel, new GameManageApplyRemoveDialogListener(this, data), null).show();
    }

    @Override
    public void onApplyDelete(CommunityAdminApply data) {
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        // Delete has no confirmation step, and the loading state is shown before the request is
        // sent.
        activity.showLoading(true);
        activity.getPresenter().handleApply(data.pcUserName, GameManageApplyActivity.getCommunityId(activity), 1);
    }
}
