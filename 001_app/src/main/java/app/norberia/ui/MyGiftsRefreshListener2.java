/*
 * Load-more handler for the my-gifts list. Offline it clears the loading flag and stops; otherwise
 * it calls the activity's refreshActivity.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

/**
 * Pull-to-refresh listener for the My Gifts refresh list.
 */
public class MyGiftsRefreshListener2 implements LoadMoreHandler {
    public final NorbeRiaMyActivity owner;

    public MyGiftsRefreshListener2(NorbeRiaMyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // The early return keeps refreshActivity from running without a network.
        if (!owner.checkNetwork(false)) {
            NorbeRiaMyActivity.setLoadingFor(owner, false);
            return;
        }
        NorbeRiaMyActivity.refreshActivity(owner);
    }
}
