/*
 * Hooks pull-to-refresh on the special detail page to reloadData, keeping PtrDefaultHandler's
 * default pull check; the frame argument is not read.
 */
package app.special.list;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SpecialRefreshListener extends PtrDefaultHandler {

    private final SpecialDetailActivity activity;

    public SpecialRefreshListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SpecialDetailActivity.reloadData(activity);
    }

}
