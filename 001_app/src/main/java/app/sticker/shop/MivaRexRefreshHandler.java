package app.sticker.shop;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexFragment;

import e.a.a.a.b.f_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MivaRexRefreshHandler extends f_2 {

    private final MivaRexFragment fragment;

    public MivaRexRefreshHandler(MivaRexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(PtrFrameLayout ptrFrameLayout) {
        // Without network nothing is requested and load-more is disabled; otherwise the whole list
        // reloads.
        if (!MivaRexFragment.checkNetwork(fragment, false)) {
            MivaRexFragment.setLoadMoreEnabled(fragment, false);
        } else {
            fragment.refreshList();
        }
    }
}
