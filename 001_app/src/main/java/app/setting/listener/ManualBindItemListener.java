/*
 * Handles the two actions of BindGameAdapter on the manual-bind screen. Tapping a listed game
 * binds it through the presenter, and the bind button opens the wait dialog. Both actions log an
 * analytics event first and stop if LoginTipsManager takes over for login.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.im.core.dao.model.BindGameInfo;

import app.analytics2.IGGAgent;
import app.ui.adapter.BindGameAdapter;
import app.login.tips.LoginTipsManager;

public class ManualBindItemListener implements BindGameAdapter.BindActionListener {

    private final ManualBindGamesActivity activity;

    public ManualBindItemListener(ManualBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameClick(BindGameInfo info) {
        IGGAgent.getInstance().onEvent("04020106");
        // When loginIfEnabled returns true the login prompt handles the user, and no bind request
        // is made.
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        // Bind type 2 is sent with an empty token and an empty last argument;
        // SkipBindConfirmListener instead sends type 3 with a token.
        activity.getPresenter().bindGame(info.getGameId(), info.getGameUserId(), "", 2, info.getGameName(), info.getGameIcon(), info.getSubGameId(), "");
    }

    @Override
    public void onBindClick() {
        ManualBindGamesActivity.logEvent("04020111");
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }

        ManualBindGamesActivity.showWaitDialog(activity);
    }
}
