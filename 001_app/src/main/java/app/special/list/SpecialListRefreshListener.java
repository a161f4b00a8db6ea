package app.special.list;

import com.syvitia.android.fenbevo.ui.special.SpecialListActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import e.a.a.a.b.f_2;

public class SpecialListRefreshListener extends f_2 {

    private final SpecialListActivity activity;

    public SpecialListRefreshListener(SpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Calls loadMore rather than reloading the list from the start.
        activity.loadMore();
    }

}
