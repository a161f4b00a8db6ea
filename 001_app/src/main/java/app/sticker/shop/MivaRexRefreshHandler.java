/*
 * Starts a pull-to-refresh of the shop list: checkNetwork(fragment, false) gates the request, and
 * with no network load-more is switched off and refreshList is not called.
 */
package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MivaRexRefreshHandler extends PtrDefaultHandler {

    private final MivaRexFragment fragment;

    public MivaRexRefreshHandler(MivaRexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (!MivaRexFragment.checkNetwork(fragment, false)) {
            MivaRexFragment.setLoadMoreEnabled(fragment, false);
        } else {
            fragment.refreshList();
        }
    }
}
