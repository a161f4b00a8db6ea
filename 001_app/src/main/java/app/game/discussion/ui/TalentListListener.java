/*
 * Reacts to taps on talent list rows for a GameHomeFragment. A row tap logs two events and opens
 * that gamer's profile. A follow tap acts only when there is an activity and loginIfEnabled
 * returns false. It then either follows at once or asks for confirmation through a message dialog
 * whose OK button runs an UnfollowConfirmListener.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.fenbevo.ui.sns.game.view.TalentListView;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;

import app.login.tips.LoginTipsManager;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.ui.dialog.DialogFactory;

/**
 * Handles talent list events: opening a gamer's profile and following or unfollowing a gamer.
 */
public class TalentListListener implements TalentListView.TalentItemListener {
    public final GameHomeFragment fragment;

    public TalentListListener(GameHomeFragment gameHomeFragment) {
        this.fragment = gameHomeFragment;
    }

    @Override
    public void onItemClick(int position, TopGamer topGamer) {
        GameHomeFragment.trackEvent("03090003");
        GameHomeFragment.trackEvent("02030104");
        // Without an attached activity the events are still logged, but no profile opens.
        if (this.fragment.getSafeActivity() == null) {
            return;
        }
        ProfileRouter.openProfile(this.fragment.getSafeActivity(), topGamer.pcUserName, 125, "");
    }

    @Override
    public void onFollowClick(int position, TopGamer topGamer) {
        if (this.fragment.getSafeActivity() == null || LoginTipsManager.getInstance().loginIfEnabled(this.fragment.getSafeActivity())) {
            return;
        }
        // iFollowed 0 means follow now: hide the animation in both lists and pass true to
        // setMomentState. Any other value needs the confirm dialog, whose OK path passes false.
        boolean isFollow = topGamer.iFollowed == 0;
        if (isFollow) {
            GameHomeFragment.trackEvent("03090004");
            this.fragment.talentList.setFollowBtnAnimGone(topGamer.pcUserName);
            this.fragment.adminInfoListView.setFollowBtnAnimGone(topGamer.pcUserName);
            this.fragment.getPresenter().setMomentState(position, topGamer.pcUserName, true);
            return;
        }
        DialogFactory.createMessageResDialog(this.fragment.getSafeActivity(),
                R.string.profile_follow_txt_unfollow,
                R.string.profile_follow_pop_unfollow,
                R.string.btn_ok,
                R.string.btn_cancel,
                new UnfollowConfirmListener(this, topGamer, position),
                null).show();
    }
}
