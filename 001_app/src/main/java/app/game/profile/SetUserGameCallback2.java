/*
 * Handles the reply to a set-user-game request for a GameOpenPresenter. When the presenter still
 * has a view, a zero error first refreshes the presenter's user games. The view then gets the
 * error code, false and the extra string given at construction. With no view, nothing happens. The
 * tracker goes to CacheHolder.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.SetUserGameResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.community.game.moment.GameDetailSelectView;

public class SetUserGameCallback2 extends CacheHolder<SetUserGameResponse> {

    public final GameOpenPresenter presenter;
    public final String extra;

    public SetUserGameCallback2(GameOpenPresenter presenter, RefTracker tracker, String extra) {
        super(tracker);

        this.presenter = presenter;
        this.extra = extra;
    }

    @Override
    public void onEvent2(int error, SetUserGameResponse response) {
        GameDetailSelectView.GameDetailSelectListener view = GameOpenPresenter.getView(presenter);
        if (view != null) {
            if (error == 0) {
                GameOpenPresenter.refreshUserGames(presenter);
            }

            view.onSelectResult(error, false, extra);
        }
    }
}
