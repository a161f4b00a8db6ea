package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaHighGamesActivity;

import refresh.listener.PtrRefreshListener;
import refresh.listener.RefreshEvent;

/**
 * Pull-to-refresh listener for the HighGames activity.
 */
public class HighGamesRefreshListener implements PtrRefreshListener {
    public final NorbeRiaHighGamesActivity owner;

    public HighGamesRefreshListener(NorbeRiaHighGamesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        // Offline: end the loading state without refreshing.
        if (!owner.checkNetwork(false)) {
            NorbeRiaHighGamesActivity.setLoadingFor(owner, false);
            return;
        }
        // Refreshes only when the network is available.
        NorbeRiaHighGamesActivity.refreshData(owner);
    }
}
