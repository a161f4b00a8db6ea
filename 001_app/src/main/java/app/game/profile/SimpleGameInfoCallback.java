/*
 * Passes the first game info from a lookup to GameOpenPresenter's listener, or null when the code
 * is nonzero or the list is null or empty.
 */
package app.game.profile;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;

public class SimpleGameInfoCallback extends CacheHolder<ArrayList<GBCSimpleGameInfo>> {

    public final GameOpenPresenter presenter;

    public SimpleGameInfoCallback(GameOpenPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<GBCSimpleGameInfo> in) {
        GBCSimpleGameInfo info = (errCode == 0 && (in != null && !in.isEmpty())) ? in.get(0) : null;
        // The error code goes to the listener unchanged, along with the info.
        GameOpenPresenter.getView(presenter).onGameInfo(errCode, info);
    }
}
