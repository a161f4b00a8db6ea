/*
 * Receives the games list asked for by GameProfilePresenter2.loadGameSelect, keeps its first entry
 * as the presenter's selected game and then reports the result code to the view.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class GameInfoCallback extends CacheHolder<ArrayList<GBCSimpleGameInfo>> {
    public final GameProfilePresenter2 presenter;
    public final boolean isFirstPage;

    public GameInfoCallback(GameProfilePresenter2 presenter, RefTracker track, boolean isFirstPage) {
        super(track);
        this.presenter = presenter;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onEvent2(int code, ArrayList<GBCSimpleGameInfo> ret) {
        if (code == 0) {
            // Only success changes the selection: a null or empty list clears it, and a failure
            // keeps whatever was selected before. Example: a reply of three games selects the
            // first one.
            if (ret != null && !ret.isEmpty()) {
                GameProfilePresenter2.setSelectedGame(presenter, ret.get(0));
            } else {
                GameProfilePresenter2.setSelectedGame(presenter, (GBCSimpleGameInfo) null);
            }
        }

        // When attached, the view is given the code for every result, success included, through
        // the load or sign-in callback chosen by isFirstPage.
        if (GameProfilePresenter2.getView(presenter) == null) {
            return;
        }
        if (isFirstPage) {
            GameProfilePresenter2.getView(presenter).onLoadError(code);
        } else {
            GameProfilePresenter2.getView(presenter).onSignInError(code);
        }
    }
}
