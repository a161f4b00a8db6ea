/*
 * Restarts the supported game pack list when a pull-to-refresh begins.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.SupportForUninterruptedGamesAcitivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SupportGamesRefreshHandler extends PtrDefaultHandler {
    public final SupportForUninterruptedGamesAcitivity activity;

    public SupportGamesRefreshHandler(SupportForUninterruptedGamesAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The skip offset is reset before loadPacks reads it, so a refresh always asks for the
        // first 20 packs, and the old items are cleared so they are not kept alongside the new
        // page.
        SupportForUninterruptedGamesAcitivity.setSkip(activity, 0L);
        SupportForUninterruptedGamesAcitivity.getAdapter(activity).clearItems();
        activity.hidePageLoading();

        activity.getPresenter().loadPacks(SupportForUninterruptedGamesAcitivity.getSkip(activity), 20L);
    }
}
