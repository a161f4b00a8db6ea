/*
 * Load-more handler for the high-games list. When the container asks for more, it clears the
 * loading flag if there is no network, and otherwise calls the activity's refreshData.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaHighGamesActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

/**
 * Pull-to-refresh listener for the HighGames activity.
 */
public class HighGamesRefreshListener implements LoadMoreHandler {
    public final NorbeRiaHighGamesActivity owner;

    public HighGamesRefreshListener(NorbeRiaHighGamesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // Offline, the loading flag is cleared so the list does not stay in a loading state.
        if (!owner.checkNetwork(false)) {
            NorbeRiaHighGamesActivity.setLoadingFor(owner, false);
            return;
        }
        NorbeRiaHighGamesActivity.refreshData(owner);
    }
}
