package app.sns.home;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SnsRefreshHandler extends f_2 {

    public final SnsBaseFragment fragment;

    public SnsRefreshHandler(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // The base check result is handed to the fragment, which makes the final refresh decision.
        boolean contentState = super.a(frame, content, header);
        return fragment.canRefresh(contentState);
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Reloads feed data through the fragment.
        SnsBaseFragment.refreshData(fragment);
    }
}
