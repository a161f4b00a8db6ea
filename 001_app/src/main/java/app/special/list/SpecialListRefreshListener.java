/*
 * Hooks pull-to-refresh on the special list screen to the activity's initial data load, keeping
 * PtrDefaultHandler's default check of whether the content may be pulled.
 */
package app.special.list;

import com.syvitia.android.fenbevo.ui.special.SpecialListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class SpecialListRefreshListener extends PtrDefaultHandler {

    private final SpecialListActivity activity;

    public SpecialListRefreshListener(SpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads the list from the start; frame is not used.
        SpecialListActivity.loadInitialData(activity);
    }

}
