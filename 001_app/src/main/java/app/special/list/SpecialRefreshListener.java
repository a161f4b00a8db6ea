package app.special.list;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;

import e.a.a.a.b.f_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SpecialRefreshListener extends f_2 {

    private final SpecialDetailActivity activity;

    public SpecialRefreshListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Reloads the detail data; frame is not used.
        SpecialDetailActivity.reloadData(activity);
    }

}
