/*
 * Passes the fetched game list and the error code to GiftListPresenter's view and stores the list
 * on the presenter, but only when a view is attached. The list goes through as received, including
 * null.
 */
package app.meltavik;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import java.util.ArrayList;

public class GameListCallback extends CacheHolder<ArrayList<GBCSimpleGameInfo>> {

    public final GiftListPresenter presenter;

    public GameListCallback(GiftListPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, ArrayList<GBCSimpleGameInfo> infos) {
        if (GiftListPresenter.getListener(presenter) == null) return;

        GiftListPresenter.getListener(presenter).showGameInfos(errorCode, infos);
        GiftListPresenter.setGameList(presenter, infos);
    }
}
