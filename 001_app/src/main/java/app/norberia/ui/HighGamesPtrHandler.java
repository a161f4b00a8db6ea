/*
 * Pull-to-refresh handler for the high-games list. With a network and more data left it asks the
 * activity to load data. Otherwise it only clears the loading flag.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaHighGamesActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import refresh.handler.DefaultRefreshHandler;

/**
 * Pull-to-refresh handler for the HighGames load-more list.
 */
public class HighGamesPtrHandler extends DefaultRefreshHandler {
    public final NorbeRiaHighGamesActivity owner;

    public HighGamesPtrHandler(NorbeRiaHighGamesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // checkNetwork is called with false; when offline the refresh ends at once.
        if (!owner.checkNetwork(false)) {
            NorbeRiaHighGamesActivity.setLoadingFor(owner, false);
            return;
        }
        // Once the activity marks all data loaded, a pull no longer fetches.
        if (!NorbeRiaHighGamesActivity.isNoMoreData(owner)) {
            NorbeRiaHighGamesActivity.loadDataFrom(owner, true, true);
        } else {
            NorbeRiaHighGamesActivity.setLoadingFor(owner, false);
        }
    }
}
