/*
 * Pull-to-refresh handler for the my-gifts list. Offline it clears the loading flag; otherwise it
 * asks the activity to load data with both flags true.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import refresh.handler.DefaultRefreshHandler;

/**
 * Pull-to-refresh handler for the "My Gifts" list.
 */
public class MyGiftsRefreshListener extends DefaultRefreshHandler {
    public final NorbeRiaMyActivity owner;

    public MyGiftsRefreshListener(NorbeRiaMyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // checkNetwork is called with false before any load is attempted.
        if (!owner.checkNetwork(false)) {
            NorbeRiaMyActivity.setLoadingFor(owner, false);
        } else {
            NorbeRiaMyActivity.loadDataFrom(owner, true, true);
        }
    }
}
