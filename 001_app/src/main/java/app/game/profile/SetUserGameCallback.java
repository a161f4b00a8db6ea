/*
 * Reports the result of a setUserGame call that GameOpenPresenter makes when removing a game,
 * passing the code and the package name to the listener.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.SetUserGameResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.community.game.moment.GameDetailSelectView;

public class SetUserGameCallback extends CacheHolder<SetUserGameResponse> {

    public final GameOpenPresenter presenter;
    public final String defaultName;

    public SetUserGameCallback(GameOpenPresenter presenter, RefTracker tracker, String defaultName) {
        super(tracker);
        this.presenter = presenter;
        this.defaultName = defaultName;
    }

    @Override
    public void onEvent2(int errCode, SetUserGameResponse response) {
        GameDetailSelectView.GameDetailSelectListener view = GameOpenPresenter.getView(presenter);
        if (view != null) {
            if (errCode == 0) {
                // On success the user's games are fetched again before the listener hears the
                // result; failures go straight to the listener.
                GameOpenPresenter.refreshUserGames(presenter);
            }
            view.onSelectResult(errCode, true, defaultName);
        }
    }
}
