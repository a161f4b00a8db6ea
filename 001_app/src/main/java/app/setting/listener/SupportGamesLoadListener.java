/*
 * Loads the next page of supported game packs when the list reaches its end.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.SupportForUninterruptedGamesAcitivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class SupportGamesLoadListener implements LoadMoreHandler {
    public final SupportForUninterruptedGamesAcitivity activity;

    public SupportGamesLoadListener(SupportForUninterruptedGamesAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // Each page asks for 20 packs starting at the activity's current skip offset, so with a
        // skip of 40 it requests packs 40 to 59.
        activity.getPresenter().loadPacks(SupportForUninterruptedGamesAcitivity.getSkip(activity), 20L);
    }
}
