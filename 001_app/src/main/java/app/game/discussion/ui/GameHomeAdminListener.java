/*
 * Routes taps on the game home page's admin list to their targets: a profile page, the follow or
 * unfollow flow, or a management screen or web page. It keeps the fragment and reads that
 * fragment's profileActivity, adminInfoListView, talentList, gameBelongId and presenter, so those
 * must be set before a tap arrives. onItemClick picks the tapped entry from adminInfoListView's
 * list. Entries without a user name go to onManageClick(int) and the rest go to onAdminClick.
 * onUnfollowClick reuses onFollowClick, which decides between following at once and asking first.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.fenbevo.ui.game.GameManageActivity;
import com.syvitia.android.fenbevo.ui.game.GameManagerFunctionActivity;
import com.syvitia.android.fenbevo.ui.game.view.CommunityAdminInfoListView;
import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.pelvobex.R;

import app.login.tips.LoginTipsManager;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.AppConfig;
import app.ui.dialog.DialogFactory;

public class GameHomeAdminListener implements CommunityAdminInfoListView.ItemClickListener {

    public final GameHomeFragment fragment;
    public GameHomeAdminListener(GameHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The apply slot at the end of the admin row.
     */
    public void onManageClick(int position) {
        // Without a profile activity the tap is dropped, because the game detail and its identity
        // flag come from that activity.
        if (fragment.profileActivity != null) {
            GameDetailInfo game = fragment.profileActivity.getGameDetail();
            // identity flags from 32 up open the in-app management screen, lower ones the web page
            if (game.iIdentityFlag >= 32L) {
                GameManagerFunctionActivity.start(fragment.profileActivity, fragment.gameBelongId, game.iIdentityFlag);
            } else {
                GameHomeFragment.trackEvent("04010407");
                // The event is tracked before this check, so a tap that ends at the login prompt
                // is still counted and no web page opens.
                if (LoginTipsManager.getInstance().loginIfEnabled(fragment.profileActivity)) {
                    return;
                }
                // Example: with gameBelongId 1001 the URL is assistantUrl followed by
                // "?gameid=1001".
                String url = AppConfig.assistantUrl + "?gameid=" + fragment.gameBelongId;
                BrowserWebActivity.start(fragment.profileActivity, fragment.getString(R.string.gamepage_txt_manage_7), url);
            }
        }
    }

    public void onAdminClick(int position, CommunityAdminInfo model) {
        // Tracking comes before the activity check, so the tap is counted even when no profile can
        // open.
        GameHomeFragment.trackEvent("02030105");
        if (fragment.getSafeActivity() == null) {
            return;
        }
        ProfileRouter.openProfile(fragment.getSafeActivity(), model.pcUserName, 125, "");
    }

    @Override
    public void onFollowClick(int position, CommunityAdminInfo model) {
        if (fragment.getSafeActivity() == null) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(fragment.getSafeActivity())) {
            return;
        }
        // Only an iIsFollowed of 0 leads to following; any other value, negative ones included,
        // leads to the unfollow dialog.
        boolean add = model.iIsFollowed == 0;
        if (add) {
            // The follow button animation is hidden for this user name in both the admin list and
            // the talent list before the presenter call.
            fragment.adminInfoListView.setFollowBtnAnimGone(model.pcUserName);
            fragment.talentList.setFollowBtnAnimGone(model.pcUserName);
            fragment.getPresenter().setMomentState(position, model.pcUserName, true);
        } else {
            // Nothing is unfollowed here: CommunityAdminUnfollowListener is given this listener,
            // the model and the position to act on when the dialog answers.
            DialogFactory.createMessageResDialog(fragment.getSafeActivity(), R.string.profile_follow_txt_unfollow,
                    R.string.profile_follow_pop_unfollow, R.string.btn_ok, R.string.btn_cancel, new CommunityAdminUnfollowListener(this, model, position), null).show();
        }
    }

    @Override
    public void onManageClick() {
        if (fragment.getSafeActivity() == null) {
            return;
        }

        // The no-argument variant opens GameManageActivity with the game's name, icon, discuss and
        // fan counts, identity flag and recruit flag, all read from the current game detail.
        if (fragment.profileActivity != null) {
            GameDetailInfo game = fragment.profileActivity.getGameDetail();
            GameManageActivity.start(fragment.getContext(), game.tDefaultName.pcBuff, game.tIconThumb.pcBuff,
                    fragment.gameBelongId, game.iDiscussCount,
                    game.iFansCount, game.iIdentityFlag, game.iIsRecruit);
        }
    }

    /**
     * A row of the admin list: the apply slot (an entry without a user name) or an admin.
     */
    @Override
    public void onItemClick(int position) {
        java.util.List<CommunityAdminInfo> admins = fragment.adminInfoListView.communityAdminInfoList;
        // A null list, or a position below 0 or past the end, ends the tap with no effect.
        if (admins == null || position < 0 || position >= admins.size()) {
            return;
        }
        CommunityAdminInfo info = admins.get(position);
        if (android.text.TextUtils.isEmpty(info.pcUserName)) {
            onManageClick(position);
        } else {
            onAdminClick(position, info);
        }
    }

    /**
     * onFollowClick asks before unfollowing a followed admin.
     */
    @Override
    public void onUnfollowClick(int position, CommunityAdminInfo item) {
        onFollowClick(position, item);
    }
}
