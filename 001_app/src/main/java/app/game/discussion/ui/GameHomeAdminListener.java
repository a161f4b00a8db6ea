package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;
import com.syvitia.android.fenbevo.ui.game.GameManageActivity;
import com.syvitia.android.fenbevo.ui.game.GameManagerFunctionActivity;
import com.syvitia.android.fenbevo.ui.game.view.CommunityAdminInfoListView;
import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.pelvobex.R;

import app.community.game.moment.MomentDetailView;
import app.login.tips.LoginTipsManager;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.AppConfig;
import app.ui.dialog.DialogFactory;

/**
 * Routes clicks from the community admin list on the game home page. Every method reads its state
 * through static getters on the fragment.
 */
public class GameHomeAdminListener implements CommunityAdminInfoListView.AdminListener {

    public final GameHomeFragment fragment;
    public GameHomeAdminListener(GameHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onManageClick(int position) {
        // Without a game info holder, a manage click does nothing.
        if (GameHomeFragment.getGameInfoHolder(fragment) != null) {
            GameDetailInfo game = GameHomeFragment.getGameInfoHolder(fragment).getGameDetail();
            // identity flags from 32 up open the in-app management screen, lower ones the web page
            if (game.iIdentityFlag >= 32L) {
                GameManagerFunctionActivity.start(GameHomeFragment.getGameInfoHolder(fragment), GameHomeFragment.getGameId(fragment), game.iIdentityFlag);
            } else {
                // The tracking call runs only on the web-page path, and before the login check, so
                // it fires even when login interrupts.
                GameHomeFragment.trackManageEntry("04010407");
                // A true result ends the click before the browser is opened.
                if (LoginTipsManager.getInstance().loginIfEnabled(GameHomeFragment.getGameInfoHolder(fragment))) {
                    return;
                }
                // For example, game id 123 gives assistantUrl followed by "?gameid=123".
                String url = AppConfig.assistantUrl + "?gameid=" + GameHomeFragment.getGameId(fragment);
                BrowserWebActivity.startBrowser(GameHomeFragment.getGameInfoHolder(fragment), fragment.getString(R.string.gamepage_txt_manage_7), url);
            }
        }
    }

    @Override
    public void onAdminClick(int position, CommunityAdminInfo model) {
        GameHomeFragment.trackAdminClick("02030105");
        // The click is tracked even when this guard stops the profile from opening.
        if (GameHomeFragment.getAdminPanel(fragment) == null) {
            return;
        }
        ProfileRouter.openProfile(GameHomeFragment.getActivityContext(fragment), model.pcUserName, 125, "");
    }

    @Override
    public void onFollowClick(int position, CommunityAdminInfo model) {
        if (GameHomeFragment.getAdminList(fragment) == null) {
            return;
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(GameHomeFragment.getLoginContext(fragment))) {
            return;
        }
        // Only 0 counts as not followed. Any other value goes to the unfollow confirmation.
        boolean add = model.iIsFollowed == 0;
        if (add) {
            // Following updates both follow views and the moment entry at this position straight
            // away, with no dialog.
            GameHomeFragment.getFollowAdminView(fragment).setFollowBtnAnimGone(model.pcUserName);
            GameHomeFragment.getFollowGameView(fragment).setFollowBtnAnimGone(model.pcUserName);
            ((MomentDetailView) GameHomeFragment.getMomentView(fragment)).setMomentState(position, model.pcUserName, true);
        } else {
            // Unfollowing waits for the dialog. The model and position go to its listener.
            DialogFactory.createMessageResDialog(GameHomeFragment.getDialogContext(fragment), R.string.profile_follow_txt_unfollow,
                    R.string.profile_follow_pop_unfollow, R.string.btn_ok, R.string.btn_cancel, new GameHomeAdminRemoveListener(this, model, position), null).show();
        }
    }

    @Override
    public void onManageEntryClick() {
        // This guard comes first, so a missing manage entry blocks the screen even when game info
        // exists.
        if (GameHomeFragment.getManageEntry(fragment) == null) {
            return;
        }

        if (GameHomeFragment.getGameInfoHolder(fragment) != null) {
            GameDetailInfo game = GameHomeFragment.getGameInfoHolder(fragment).getGameDetail();
            GameManageActivity.start(fragment.getContext(), game.tDefaultName.pcBuff, game.tIconThumb.pcBuff,
                    GameHomeFragment.getGameId(fragment), game.iDiscussCount,
                    game.iFansCount, game.iIdentityFlag, game.iIsRecruit);
        }
    }
}
