package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.fenbevo.ui.sns.game.view.TalentListView;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;

import app.community.game.moment.MomentDetailView;
import app.login.tips.LoginTipsManager;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.dialog.DialogFactory;

/**
 * Handles talent list events: opening a gamer's profile and following or unfollowing a gamer.
 */
public class TalentListListener implements TalentListView.OnTalentClickListener {
    /**
     * The fragment is also read by UnfollowConfirmListener through this field.
     */
    public final GameHomeFragment fragment;

    public TalentListListener(GameHomeFragment gameHomeFragment) {
        this.fragment = gameHomeFragment;
    }

    @Override
    public void onTalentClick(int position, TopGamer topGamer) {
        // Both events are tracked before the activity check, so they are recorded even when no
        // profile opens.
        GameHomeFragment.trackEvent("03090003");
        GameHomeFragment.trackSecondaryEvent("02030104");
        if (GameHomeFragment.getActivityForProfileCheck(this.fragment) == null) {
            return;
        }
        // The profile is opened for the tapped gamer's user name.
        ProfileRouter.openProfile(GameHomeFragment.getActivityForProfile(this.fragment), topGamer.pcUserName, 125, "");
    }

    @Override
    public void onFollowClick(int i, TopGamer topGamer) {
        // Nothing happens without an activity or when loginIfEnabled returns true.
        if (GameHomeFragment.getActivityForFollowCheck(this.fragment) == null || LoginTipsManager.getInstance().loginIfEnabled(GameHomeFragment.getActivityForLogin(this.fragment))) {
            return;
        }
        // iFollowed 0 follows at once without asking. Any other value opens a confirmation, and
        // UnfollowConfirmListener does the unfollow.
        boolean isFollow = topGamer.iFollowed == 0;
        if (isFollow) {
            GameHomeFragment.trackFollowEvent("03090004");
            GameHomeFragment.getTalentListView(this.fragment).setFollowBtnAnimGone(topGamer.pcUserName);
            GameHomeFragment.getAdminListView(this.fragment).setFollowBtnAnimGone(topGamer.pcUserName);
            ((MomentDetailView) GameHomeFragment.getDetailViewForFollow(this.fragment)).setMomentState(i, topGamer.pcUserName, true);
            return;
        }
        // Cancel has no listener, so it only closes the dialog.
        DialogFactory.createMessageResDialog(GameHomeFragment.getActivityForDialog(this.fragment),
                R.string.profile_follow_txt_unfollow,
                R.string.profile_follow_pop_unfollow,
                R.string.btn_ok,
                R.string.btn_cancel,
                new UnfollowConfirmListener(this, topGamer, i),
                null).show();
    }
}
